package app.permission

/** The countdown under the name the novice reward's animation imports. */
typealias Countdown = CountdownTimer
