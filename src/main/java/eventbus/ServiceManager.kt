/*
 * Lazily creates one instance per requested class, by reflection on its no-argument constructor,
 * and caches it in a concurrent map so every later call returns that same object. The other
 * accessors, and the properties that return the object itself, all reach this one cache.
 */
package eventbus

import java.util.concurrent.ConcurrentHashMap

/** Hands out one app-wide instance per service class (the event bus is EventSubscriber). */
object ServiceManager {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic val instance get() = this

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Any> get(type: Class<T>): T = services.getOrPut(type) { type.getDeclaredConstructor().newInstance() } as T

    @JvmStatic fun <T : Any> getService(type: Class<T>): T = get(type)
    @JvmStatic fun <T : Any> create(type: Class<T>): T = get(type)
    @JvmStatic fun <T : Any> getSubscriber(type: Class<T>): T = get(type)
    @JvmStatic fun <T : Any> subscriberFor(type: Class<T>): T = get(type)
    @JvmStatic fun <T : Any> getEventSubscriber(type: Class<T>): T = get(type)
    @JvmStatic fun <T : Any> getViewModel(type: Class<T>): T = get(type)
    @JvmStatic fun <T : Any> channel(type: Class<T>): T = get(type)

    /** The name some callers give the same locator. */
    val EventSubscriberFactory get() = this

    // The forms WalletDialogAdLoadListener calls: ServiceManager.Companion.createSubscriber(...)
    val Companion get() = this
    @JvmStatic fun <T : Any> createSubscriber(type: Class<T>): T = get(type)
}
