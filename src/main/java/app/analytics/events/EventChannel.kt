package app.analytics.events

/** The channel an event is reported on (UserCenterActivity reports account deletion on the default one). */
enum class EventChannel { DEFAULT }
