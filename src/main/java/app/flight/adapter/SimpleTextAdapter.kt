/*
 * Shows a row for each nullable station-date item: the row displays the item's city name in a
 * fixed text color, and a tap anywhere on the row passes that same item, even a null one, to the
 * adapter's item click listener.
 */
package app.flight.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.databinding.DetailItem
import app.text2.StringDecoder as Strings
import app.train.TrainStationDateBean

class SimpleTextAdapter(
    context: Context
) : BaseBindingAdapter<TrainStationDateBean?, DetailItem>(context) {

    override fun bindItem(viewBinding: DetailItem, data: TrainStationDateBean?) {

        // A null item sets the text to null, which shows empty text, so a reused row does not keep
        // an earlier city name.
        viewBinding.cityText.text = data?.cityName
        viewBinding.cityText.setTextColor(Color.parseColor(Strings.decode("", "")))

        viewBinding.root.setOnClickListener {
            itemClickListener?.onItemClick(data)
        }

    }

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int
    ): DetailItem {
        return DetailItem.inflate(LayoutInflater.from(context), parent, false)

    }
}
