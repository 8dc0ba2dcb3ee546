package app.util

/** The countdown under the name the redirect dialog imports. */
typealias CountdownTicker = app.permission.CountdownTimer
