/*
 * Binds each string to a StringItemBinding row: the text view shows it, and a tap on the click
 * view passes the same string to the base adapter's itemClickListener, if one is set. Rows are
 * inflated without being attached to the parent.
 */
package app.flight.adapter

import app.databinding.StringItemBinding
import app.config.BaseBindingAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

class StringBindingAdapter(context: Context) : BaseBindingAdapter<String, StringItemBinding>(context) {

    override fun bindItem(viewBinding: StringItemBinding, data: String) {
        viewBinding.textView.text = data
        viewBinding.clickView.setOnClickListener { view ->
            itemClickListener?.onItemClick(data)
        }
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): StringItemBinding {
        return StringItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
