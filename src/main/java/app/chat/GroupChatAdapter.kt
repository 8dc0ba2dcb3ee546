/*
 * Fills each recycled message row from its SimpleChatMessage, dims type-6 rows to 60% opacity and
 * wires a tap only on type-2 rows. The tap looks up the row's current index, and setItemType
 * changes one item in place and rebinds just that row.
 */
package app.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.databinding.ItemGroupMessageBinding

/**
 * The group chat's messages. A type-2 message is a red packet: tapping it asks [listener] for the reward;
 * once granted the activity sets its new type through [setItemType] and the packet shows opened.
 */
class GroupChatAdapter(
    context: Context,
    val groupType: Int,
    val listener: MessageListener,
) : BaseBindingAdapter<SimpleChatMessage, ItemGroupMessageBinding>(context) {

    override fun inflateBinding(parent: ViewGroup, viewType: Int) =
        ItemGroupMessageBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(binding: ItemGroupMessageBinding, item: SimpleChatMessage) {
        binding.nameText.text = item.name
        binding.messageText.text = item.message
        val packet = item.type == 2
        binding.root.isClickable = packet
        binding.root.alpha = if (item.type == 6) 0.6f else 1f
        // Recycled rows keep their old listener, so non-packet rows get null here to drop a
        // listener left behind by an earlier packet row.
        binding.root.setOnClickListener(if (!packet) null else ({
            // The index is found at tap time rather than bind time, so rows inserted above do not
            // shift it; -1 means the item has left the list and the tap is dropped.
            val position = items.indexOf(item)
            // A null id is reported as 0.
            if (position >= 0) listener.onRewardClick(item.id ?: 0, position)
        }))
    }

    fun setItemType(position: Int, type: Int) {
        // A position outside the list is ignored instead of throwing.
        if (position !in items.indices) return
        items[position].type = type
        notifyItemChanged(position)
    }
}
