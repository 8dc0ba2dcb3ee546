/*
 * Holds one level's number, its answer status and whether it gives a reward.
 */
package app.crossword

data class CrossLevelData(val levelInt: Int, val levelStatus: CellStatus, val reward: Boolean)
