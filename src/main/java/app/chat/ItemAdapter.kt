/*
 * Binds chat summaries into list rows. Each row shows an avatar, a name and the last message with
 * marked segments colored, and a tap logs an event and opens the message list for that chat. Rows
 * are inflated by inflateBinding and filled for each item by onBindViewHolder5.
 */
package app.chat

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import analytics.EventReporter as MessageUtils
import app.config.BaseBindingAdapter
import app.text2.StringDecoder
import databinding.ItemBinding

class ItemAdapter(context: Context) : BaseBindingAdapter<SimpleChatInfo, ItemBinding>(context) {

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemBinding {
        // The parent supplies layout parameters, but false leaves attaching the row to the list.
        return ItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun onBindViewHolder5(binding: ItemBinding, data: SimpleChatInfo) {
        binding.avatar.setImageResource(data.imageResId)
        binding.nameText.text = data.name
        binding.lastMessageText.text = highlightSpans(data.lastMessage)
        binding.container.setOnClickListener {
            MessageUtils.logEvent2(StringDecoder.decode("", ""))
            // The position is found by equality, so equal items resolve to the first match, and an
            // item no longer in items gives -1.
            MessageListActivity.start(data.name, data.imageResId, items.indexOf(data), context)
        }
    }

    // Colors every segment between the start and end markers, markers included.
    private fun highlightSpans(text: String): SpannableString {
        val spannable = SpannableString(text)
        var start = text.indexOf(StringDecoder.decode("", ""))
        // The end marker is searched from the start index, so an end marker before the first start
        // marker is skipped.
        var end = text.indexOf(StringDecoder.decode("", ""), start)
        // Both markers must be found, so a start marker with no end marker after it ends the loop
        // and leaves the rest of the text uncolored.
        while (start >= 0 && end >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                start, end + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // The next pair is searched from the previous end.
            start = text.indexOf(StringDecoder.decode("", ""), end)
            end = text.indexOf(StringDecoder.decode("", ""), start)
        }
        return spannable
    }
}
