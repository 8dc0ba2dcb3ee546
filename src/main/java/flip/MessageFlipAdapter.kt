/*
 * Feeds a list of strings to an adapter view as one-line text rows, reusing a recycled TextView
 * when one is offered and then only setting its text.
 */
package flip

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** The lines of a ticker that flips through them one at a time (an AdapterViewFlipper's adapter). */
class MessageFlipAdapter(private val context: Context) : BaseAdapter() {
    private val items = mutableListOf<String>()

    /**
     * Copies the given list, so later changes to the caller's list stay hidden until setItems runs
     * again.
     */
    fun setItems(list: List<String>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        ((convertView as? TextView) ?: TextView(context).apply { gravity = Gravity.CENTER_VERTICAL; maxLines = 1 })
            .apply { text = items[position] }
}
