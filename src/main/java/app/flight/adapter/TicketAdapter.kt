/*
 * Shows each Bus as a ticket row with its 1-based position, name and address, and forwards row
 * taps to the inherited itemClickListener.
 */
package app.flight.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.bus.Bus
import app.config.BaseBindingAdapter
import app.flight.databinding.TicketItemBinding

class TicketAdapter(context: Context) : BaseBindingAdapter<Bus, TicketItemBinding>(context) {

    override fun inflateBinding(parent: ViewGroup, viewType: Int): TicketItemBinding {
        return TicketItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: TicketItemBinding, item: Bus) {
        // indexOf searches items, so the third item shows "3" and equal duplicates all show the
        // first match's number.
        viewBinding.index.text = (items.indexOf(item)+1).toString()
        viewBinding.name.text = item.name
        viewBinding.address.text = item.address

        viewBinding.root.setOnClickListener{
            itemClickListener?.onItemClick(item)
        }
    }

}
