/*
 * Shows TicketDateBean items as date cells with week text and a shortened date, and highlights the
 * cell whose date equals selectedId. A tap passes the cell's TicketDateBean to the item click
 * listener. Nothing in this class changes selectedId, so the caller must set it and rebind the
 * rows for the highlight to move.
 */
package app.flight.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.flight.databinding.SelectableTextBinding
import app.text2.StringDecoder
import app.train.TicketDateBean
import com.obnelia.mobile.ui.core.R

class SelectableTextAdapter(context: Context): BaseBindingAdapter<TicketDateBean, SelectableTextBinding>(context) {
    /**
     * Date string of the highlighted cell, matched by exact string equality against each item's
     * date.
     */
    var selectedId = ""
    override fun bindItem(viewBinding: SelectableTextBinding, data: TicketDateBean) {
        viewBinding.weekText.setText(data.week)
        // substring(5) drops the first five characters, so a 10-character date keeps its last
        // five; a date shorter than five characters throws StringIndexOutOfBoundsException.
        viewBinding.dateText.setText(data.date.substring(5))
        if(selectedId == data.date) {
            viewBinding.container.setBackground(this.context.getResources().getDrawable(R.drawable.bg_selected_date))
            viewBinding.weekText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            viewBinding.dateText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        } else {
            viewBinding.weekText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            viewBinding.dateText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            // Both branches set the background and both text colours, because a reused view that
            // was highlighted would otherwise keep the selected look.
            viewBinding.container.setBackground(null)
        }
        // Rebinding replaces the listener, so a reused cell reports its current date rather than
        // the one it held before.
        viewBinding.container.setOnClickListener({ view -> onDateClick(this@SelectableTextAdapter, data, view) })
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): SelectableTextBinding {
        val windowDateBinding: SelectableTextBinding = SelectableTextBinding.inflate(LayoutInflater.from(this.context), parent, false)
        return windowDateBinding
    }

    companion object {
        /**
         * Passes the tapped TicketDateBean on, and does nothing when no listener is set.
         */
        private fun onDateClick(adapter: SelectableTextAdapter, date: TicketDateBean, view: View?) {
            adapter.itemClickListener?.onItemClick(date)
        }
    }
}
