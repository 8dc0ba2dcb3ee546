package app.config

/** Posted on the event bus when the remote config names a launcher shortcut. */
data class ShortcutEvent(val shortcutName: String)
