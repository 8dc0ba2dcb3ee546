/*
 * Fills each result cell of a BaseBindingAdapter grid with a PoiItem's name and address.
 */
package app.bus

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.ui.binding.PoiResultItemBinding

/** The result grid of the POI search: each place's name and address. */
class PoiResultAdapter(context: Context) : BaseBindingAdapter<PoiItem, PoiResultItemBinding>(context) {

    override fun inflateBinding(parent: ViewGroup, viewType: Int): PoiResultItemBinding =
        PoiResultItemBinding.inflate(LayoutInflater.from(context), parent, false)

    /**
     * Only text is set; no tap handling is attached to the cells here.
     */
    override fun bindItem(binding: PoiResultItemBinding, item: PoiItem) {
        binding.name.text = item.name
        binding.address.text = item.address
    }
}
