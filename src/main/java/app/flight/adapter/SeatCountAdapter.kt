/*
 * Shows each SeatInfo as a row with its seat type label and a count whose text colour depends on
 * the count value. inflateBinding creates the row's SeatCountBinding, and bindItem fills it for
 * one item.
 */
package app.flight.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.flight.databinding.SeatCountBinding
import app.text2.StringDecoder
import app.train.SeatInfo

class SeatCountAdapter(context: Context) : BaseBindingAdapter<SeatInfo, SeatCountBinding>(context) {

    override fun bindItem(viewBinding: SeatCountBinding, data: SeatInfo) {
        viewBinding.typeText.setText(data.seatType + ": ")
        // seatCount is checked against two decoded constants in turn; the first match picks the
        // first colour, the second match the next, and any other value, null included, gets the
        // third.
        if(data.seatCount == StringDecoder.decode("", "")) {
            viewBinding.countText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        } else if(data.seatCount == StringDecoder.decode("", "")) {
            viewBinding.countText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        } else {
            viewBinding.countText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        }
        // A count equal to the first decoded constant is shown as separate decoded text; otherwise
        // the count itself is shown, or an empty string when it is null.
        viewBinding.countText
            .setText(if(data.seatCount == StringDecoder.decode("", "")) StringDecoder.decode("", "") else if(data.seatCount != null) data.seatCount else "")
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): SeatCountBinding {
        // With attachToParent set to false, the parent only supplies layout params and the row
        // view is not added to it here.
        val seatCountBinding: SeatCountBinding = SeatCountBinding.inflate(LayoutInflater.from(this.context), parent, false)
        return seatCountBinding
    }
}
