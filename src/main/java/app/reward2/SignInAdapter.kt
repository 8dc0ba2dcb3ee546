/*
 * Shows a fixed seven-day sign-in strip, one row per SignInData entry. The entries built in days
 * are added to the base adapter's items at construction, and bindItem reads them back by position.
 * currentDay is the only changing state: setCurrentDay stores it and rebinds every row, and rows
 * whose day is at or below it are drawn as done.
 */
package app.reward2

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseIndexedBindingAdapter
import app.permission.ViewUtils
import app.text2.StringDecoder as Strings
import CashDialogBindings.ItemSignInDayBinding

class SignInAdapter(context: Context) : BaseIndexedBindingAdapter<SignInData, ItemSignInDayBinding>(context) {

    /**
     * At 0, no row counts as signed in.
     */
    @JvmField
    var currentDay = 0

    @JvmField
    val days = arrayListOf(
        SignInData(1, Strings.s("", "")),
        SignInData(2, Strings.s("", "")),
        SignInData(3, Strings.s("", "")),
        SignInData(4, Strings.s("", "")),
        SignInData(5, Strings.s("", "")),
        SignInData(6, Strings.s("", "")),
        SignInData(7, Strings.s("", ""))
    )

    init {
        addAll(days)
    }

    // Enlarges every character except the last one
    fun buildDaySpan(text: String): SpannableString {
        val span = SpannableString(text)
        val length = text.length
        // The end index is length - 1, so the text needs at least one character; for 3 characters,
        // indices 0 and 1 get the 20 dip size.
        span.setSpan(AbsoluteSizeSpan(20, true), 0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    override fun bindItem(viewBinding: ItemSignInDayBinding, position: Int) {
        val item = items[position]
        viewBinding.dayText.text = item.day.toString() + Strings.s("", "")
        // The last day shows the large icon and label instead of the normal icon
        if (position == 6) {
            ViewUtils.setInvisible(viewBinding.normalIcon)
            ViewUtils.show(viewBinding.bigIcon)
            ViewUtils.show(viewBinding.bigLabel)
        } else {
            ViewUtils.setInvisible(viewBinding.bigIcon)
            ViewUtils.show(viewBinding.normalIcon)
            ViewUtils.setInvisible(viewBinding.bigLabel)
        }
        viewBinding.moneyText.text = item.money
        // Days already signed in are dimmed and checked
        if (item.day <= currentDay) {
            viewBinding.root.alpha = 0.5f
            ViewUtils.show(viewBinding.checkMark)
        } else {
            viewBinding.root.alpha = 1.0f
            ViewUtils.setGone(viewBinding.checkMark)
        }
    }

    /**
     * Example: setCurrentDay(3) dims and checks days 1 to 3 and leaves days 4 to 7 normal.
     */
    fun setCurrentDay(dayIndex: Int) {
        currentDay = dayIndex
        notifyDataSetChanged()
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemSignInDayBinding =
        ItemSignInDayBinding.inflate(LayoutInflater.from(context), parent, false)

    /**
     * Counts the days list, which holds the same seven entries that were added to items.
     */
    override fun getItemCount() = days.size
}
