/*
 * Binds PlaneHomeBean items to ItemBinding rows through BaseBindingAdapter. Each row shows the
 * bean's icon resource and title, and a tap passes that bean to the adapter's optional item click
 * listener.
 */
package app.bus

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.ui.binding.ItemBinding

class ProvinceAdapter(context: Context) :
    BaseBindingAdapter<PlaneHomeBean, ItemBinding>(context) {

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemBinding {
        // The row is not attached to the parent here.
        return ItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }


    override fun bindItem(viewBinding: ItemBinding, data: PlaneHomeBean) {
        viewBinding.icon.setImageResource(data.planeIcon)
        viewBinding.title.text = data.planeTitle
        viewBinding.root.setOnClickListener {
            // Does nothing when no listener is set.
            itemClickListener?.onItemClick(data)
        }
    }
}
