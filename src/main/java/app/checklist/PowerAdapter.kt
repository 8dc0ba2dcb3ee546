/*
 * Binds PowerBean items to PowerItemBinding rows, choosing the title colour and icon from each
 * item's state. A tap on an unchecked row goes to the inherited itemClickListener. A long press
 * reports the row's position through deleteCallback, which the owner sets with
 * setOnDeleteCallback.
 */
package app.checklist

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.text2.StringDecoder as Strings
import app.ui.binding.PowerItemBinding
import neo.android.ctscroge.tjb.R

class PowerAdapter(context: Context) : BaseBindingAdapter<PowerBean, PowerItemBinding>(context) {

    var deleteCallback: DeleteCallback? = null

    override fun inflateBinding(parent: ViewGroup, viewType: Int): PowerItemBinding {
        val binding = PowerItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding
    }

    override fun bindItem(binding: PowerItemBinding, item: PowerBean) {
        binding.title.setText(item.title)

        // Checked and unchecked items get a different text colour and drawable.
        if (item.state) {
            binding.title.setTextColor(Color.parseColor(Strings.decode("", "")))
            binding.icon.setImageResource(R.drawable.Ann136nAn7n)
        } else {
            binding.title.setTextColor(Color.parseColor(Strings.decode("", "")))
            binding.icon.setImageResource(R.drawable.An8Ann462nn)
        }

        binding.root.setOnClickListener {
            // Taps on checked rows are ignored, so a finished item cannot be selected again.
            if (!item.state && itemClickListener != null) {
                itemClickListener!!.onItemClick(item)
            }
        }
        binding.root.setOnLongClickListener {
            // indexOf returns the first entry equal to item, or -1 if it is not in items;
            // returning true consumes the long press.
            deleteCallback?.delete(items.indexOf(item))
            true
        }
    }

    fun setOnDeleteCallback(iOptPowerList: DeleteCallback) {
        deleteCallback = iOptPowerList
    }

    interface DeleteCallback {
        fun delete(pos: Int)
    }
}
