/*
 * Plain concatenation with no separator, so build("home", "_show") gives home_show, and a null
 * screen name gives the text null followed by the suffix. The other names and the String extension
 * all call build.
 */
package events

/** Joins a screen's name and an event suffix into the analytics event name. */
object EventNameBuilder {
    @JvmStatic
    fun build(screenName: String?, suffix: String): String = screenName + suffix

    fun buildName(screenName: String, suffix: String): String = build(screenName, suffix)
    fun buildEvent(screenName: String, suffix: String): String = build(screenName, suffix)
    fun buildEventName(screenName: String, suffix: String): String = build(screenName, suffix)
    fun encodeToEventName(screenName: String, suffix: String): String = build(screenName, suffix)

    /** Nested form some callers reach it by (`EventNames.EventNameBuilder.build`). */
    val EventNameBuilder get() = this
}

fun String.build(suffix: String): String = EventNameBuilder.build(this, suffix)
