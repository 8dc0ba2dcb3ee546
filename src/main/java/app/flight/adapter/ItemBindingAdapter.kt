/*
 * Binds possibly-null station beans to ItemBinding rows: the text view shows the city name, and a
 * tap on the click view hands the same bean to the base adapter's itemClickListener, if one is
 * set.
 */
package app.flight.adapter

import app.databinding.ItemBinding
import app.config.BaseBindingAdapter
import app.train.TrainStationDateBean
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

class ItemBindingAdapter(context: Context) : BaseBindingAdapter<TrainStationDateBean?, ItemBinding>(context) {

    /**
     * A null bean leaves the text null, and a tap still passes null to the listener.
     */
    override fun bindItem(viewBinding: ItemBinding, data: TrainStationDateBean?) {
        viewBinding.textView.text = data?.cityName
        viewBinding.clickView.setOnClickListener { view ->
            itemClickListener?.onItemClick(data)
        }
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemBinding {
        return ItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
