package textutil

/** Joining the pieces of a format text, under the name RewardAdDialog2 uses. */
typealias StringConcat = app.format.Formatter2
