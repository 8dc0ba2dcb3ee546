/*
 * The callback for a tap on a treasure box, given the box's position.
 */
package ui.grid

interface PrizeWheelTreasureBoxClickListener {
    fun onTreasureBoxClick(position: Int)
}
