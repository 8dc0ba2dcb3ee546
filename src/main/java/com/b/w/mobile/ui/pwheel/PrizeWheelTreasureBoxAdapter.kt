/*
 * Renders a row of prize-wheel treasure boxes. bindItem maps each item's integer status to a prize
 * icon, button icon, label text and text colour through the companion's status constants. A tap on
 * the button goes through performTreasureBoxClick to the optional listener with the item's
 * needTimes. Lists arrive through submitList, which hands them to the base adapter's updateItems.
 */
package com.b.w.mobile.ui.pwheel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.mitetra.binding.ItemPageBinding
import ui.grid.PrizeWheelTreasureBoxClickListener
import ui.grid.PrizeWheelTreasureBoxData

class PrizeWheelTreasureBoxAdapter(
    context: Context,
    val treasureBoxClickListener: PrizeWheelTreasureBoxClickListener?
) :
    BaseBindingAdapter<PrizeWheelTreasureBoxData, ItemPageBinding>(context) {

    companion object {

        // Treasure box states
        private const val STATUS_NOT_READY = 0
        /**
         * These status codes are compared against data.status; any other value falls back to the
         * not-ready icon, colour and background.
         */
        private const val STATUS_GET_PRIZE = 1
        private const val STATUS_RECEIVED = 2

        private fun performTreasureBoxClick(
            adapter: PrizeWheelTreasureBoxAdapter,
            data: PrizeWheelTreasureBoxData,
            view: View
        ) {
            // With no listener set, the tap does nothing; the listener receives only needTimes,
            // not the whole item.
            adapter.treasureBoxClickListener?.onTreasureBoxClick(data.needTimes)
        }

    }

    // Picture drawn between the boxes, by box type
    fun getImageRes(type: Int): Int {
        return when (type) {
            // Types 0 to 2 get their own picture; any other value, such as 3 or -1, gets
            // wheelDrawable16.
            0 -> R.drawable.wheelDrawable9
            1 -> R.drawable.wheelDrawable10
            2 -> R.drawable.wheelDrawable11
            else -> R.drawable.wheelDrawable16
        }
    }

    fun submitList(list: List<PrizeWheelTreasureBoxData>) = updateItems(list, true)

    // Get icon for button state
    fun getButtonIcon(status: Int): Int {
        return when (status) {
            STATUS_NOT_READY -> R.drawable.wheelDrawable5
            STATUS_GET_PRIZE -> R.drawable.wheelDrawable6
            STATUS_RECEIVED -> R.drawable.wheelDrawable7
            else -> R.drawable.wheelDrawable5
        }
    }

    // Get icon for prize state
    fun getPrizeIcon(status: Int): Int {
        return when (status) {
            STATUS_NOT_READY -> R.drawable.wheelDrawable8
            STATUS_GET_PRIZE -> R.drawable.wheelDrawable12
            STATUS_RECEIVED -> R.drawable.wheelDrawable13
            else -> R.drawable.wheelDrawable8
        }
    }

    // Get background
    fun getBackgroundIcon(status: Int): Int {
        return when (status) {
            STATUS_NOT_READY -> R.drawable.wheelDrawable14
            // Ready and received boxes share one background, so only not-ready looks different
            // here.
            STATUS_GET_PRIZE, STATUS_RECEIVED -> R.drawable.wheelDrawable15
            else -> R.drawable.wheelDrawable14
        }
    }

    // Get color for text
    fun getWheelColor(status: Int): Int {
        return when (status) {
            STATUS_NOT_READY -> R.color.wheelColor1
            STATUS_GET_PRIZE -> R.color.wheelColor2
            STATUS_RECEIVED -> R.color.wheelColor3
            else -> R.color.wheelColor1
        }
    }

    // Get text for info
    fun getStatusText(status: Int, needTimes: Int): String {
        return when (status) {
            // needTimes fills the string's format argument, so a box needing 5 spins shows that 5.
            STATUS_NOT_READY -> context.resources.getString(R.string.wheelString2, needTimes)
            STATUS_GET_PRIZE -> context.resources.getString(R.string.wheelString3)
            STATUS_RECEIVED -> context.resources.getString(R.string.wheelString4)
            else -> context.resources.getString(R.string.wheelString2)
        }
    }

    override fun bindItem(viewBinding: ItemPageBinding, data: PrizeWheelTreasureBoxData) {
        // Bind the treasure box state
        viewBinding.image1.setImageResource(getPrizeIcon(data.status))
        viewBinding.image2.setImageResource(getButtonIcon(data.status))
        viewBinding.label.text = getStatusText(data.status, data.needTimes)
        // getColor turns the resource id from getWheelColor into the colour value the label takes.
        viewBinding.label.setTextColor(context.resources.getColor(getWheelColor(data.status)))

        // Bind the click listener to trigger treasure box behavior
        viewBinding.image2.setOnClickListener {
            // Setting the listener on each bind replaces the old one, so a tap reports this item's
            // needTimes rather than that of an item bound earlier to the same view.
            performTreasureBoxClick(this, data, it)
        }
        // For status 0 or 2 the button is disabled and ignores taps, so the listener is reached
        // only for status 1.
        viewBinding.image2.isEnabled = data.status == STATUS_GET_PRIZE
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemPageBinding {
        // Passing false leaves attaching the view to the caller, while parent still supplies
        // layout parameters.
        return ItemPageBinding.inflate(LayoutInflater.from(context), parent, false)
    }

}
