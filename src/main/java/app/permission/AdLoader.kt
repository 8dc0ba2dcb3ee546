package app.permission

/** The countdown under the name the reward overlay imports (it times the auto-click). */
typealias AdLoader = CountdownTimer
