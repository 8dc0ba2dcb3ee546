package strings

import events.EventNameBuilder

/** An event name from the screen's prefix and the event's suffix. */
fun eventName(prefix: String?, suffix: String): String = EventNameBuilder.build(prefix, suffix)
