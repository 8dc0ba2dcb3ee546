/*
 * Binds each FunctionItem's icon and title into an inflated row binding, and turns a tap on the
 * row into a call to the optional FunctionCallback with that item's code.
 */
package app.account

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.ui.CashDialogBindings.ItemFunctionBinding

class FunctionItemAdapter(context: Context, private val listener: FunctionCallback? = null) :
    BaseBindingAdapter<FunctionItem, ItemFunctionBinding>(context) {

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemFunctionBinding {
        // Passing parent with attachToRoot false gives the row its layout params but leaves
        // attaching to the RecyclerView.
        return ItemFunctionBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(binding: ItemFunctionBinding, data: FunctionItem) {
        binding.icon.setImageResource(data.iconRes)
        binding.title.setText(data.title)
        // With no listener the tap does nothing; only the code is passed on, so the callback
        // decides the action.
        binding.container.setOnClickListener { listener?.onFunctionCode(data.code) }
    }


}
