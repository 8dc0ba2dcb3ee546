package ui.grid

/**
 * A treasure box under the lucky wheel: [needTimes] spins of the day open it; [status] 0 not reached,
 * 1 reached and not opened, 2 opened. [type] picks its picture.
 */
data class PrizeWheelTreasureBoxData(
    val type: Int,
    val status: Int,
    val needTimes: Int,
    val opened: Boolean = false,
)
