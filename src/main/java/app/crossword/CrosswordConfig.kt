/*
 * Holds the game's numeric settings, including the reward-level interval passTimes.
 */
package app.crossword

data class CrosswordConfig(
    val freeTimes: Int,
    val awardedTimes: Int,
    val increaseTimes: Int,
    val passTimes: Int,
)
