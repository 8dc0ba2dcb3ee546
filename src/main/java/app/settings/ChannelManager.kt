/*
 * Holds the app context and a fallback channel, then asks readers in turn for the distribution
 * channel; init must run first, since readers take their context from here.
 */
package app.settings

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object ChannelManager {

    private var initialized: Boolean = false

    var appContext: Context? = null

    fun init(context: Context, defaultChannel: String) {
        // Later calls are ignored, so the first context and default stay.
        if (initialized) return
        initialized = true
        this.defaultChannel = defaultChannel
        this.appContext = context
    }

    private var defaultChannel: String = ""

    private val readers: Array<ChannelReader2> by lazy {
        // Order sets priority: getChannel returns the first reader giving a non-empty value.
        arrayOf(DefaultChannelReader(), TurboChannelReader(), ApkChannelReader(), ConfigReader())
    }

    // First non-empty channel among the readers, else the default channel
    fun getChannel(): String {
        for (reader in readers) {
            val channel = reader.get()
            if (!channel.isNullOrEmpty()) {
                return channel
            }
        }
        return defaultChannel
    }

    /** The forms other files read the channel by. */
    val instance get() = this

    @get:JvmName("channel")
    val channel: String get() = getChannel()

    val CURRENT: String get() = getChannel()

    fun getChannelFor(platform: Platform): String {
        // Only null falls back here; an empty string from the reader is returned as is.
        return readers.find { it.platform == platform }?.get() ?: defaultChannel
    }

}
