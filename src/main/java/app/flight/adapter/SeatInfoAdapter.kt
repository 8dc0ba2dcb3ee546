/*
 * Shows SeatInfo items as tappable rows with price, seat type and a coloured count, and passes a
 * tapped row's SeatInfo to the adapter's item click listener. Count colour and text follow the
 * same comparisons as SeatCountAdapter, and inflateBinding supplies the SeatInfoBinding that
 * bindItem fills.
 */
package app.flight.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.flight.databinding.SeatInfoBinding
import app.text2.StringDecoder
import app.train.SeatInfo

class SeatInfoAdapter : BaseBindingAdapter<SeatInfo, SeatInfoBinding>{
    constructor(context: Context) : super(context) {}

    override fun bindItem(viewBinding: SeatInfoBinding, data: SeatInfo) {
        // Concatenating with "" turns seatPrice into its string form whatever its type; if
        // seatPrice is null the row shows the text "null".
        viewBinding.priceText.setText("" + data.seatPrice)
        viewBinding.typeText.setText(data.seatType)
        // The first matching decoded constant picks the colour; a value matching neither,
        // including null, falls through to the third colour.
        if(data.seatCount == StringDecoder.decode("", "")) {
            viewBinding.countText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        } else if(data.seatCount == StringDecoder.decode("", "")) {
            viewBinding.countText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        } else {
            viewBinding.countText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        }
        viewBinding.countText
            .setText(if(data.seatCount == StringDecoder.decode("", "")) StringDecoder.decode("", "") else if(data.seatCount != null) data.seatCount else "")
        // A new listener is set on every bind, so a reused row view reports the item it now shows,
        // not one it showed earlier.
        viewBinding.container.setOnClickListener({ view -> onItemClick(this@SeatInfoAdapter, data, view) })
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): SeatInfoBinding {
        val seatInfoBinding: SeatInfoBinding = SeatInfoBinding.inflate(LayoutInflater.from(this.context), parent, false)
        return seatInfoBinding
    }

    companion object {
        /**
         * The listener is read when the tap happens, so a listener set after binding still
         * receives the tap, and a null listener makes the tap do nothing.
         */
        private fun onItemClick(adapter: SeatInfoAdapter, seatInfo: SeatInfo, view: View?) {
            adapter.itemClickListener?.onItemClick(seatInfo)
        }
    }
}
