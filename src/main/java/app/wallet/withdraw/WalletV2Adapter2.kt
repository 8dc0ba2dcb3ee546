/*
 * Binds withdraw entries into selectable rows that show a percent value and a status label.
 * bindItem looks up the entry's index in items and compares it with selectedPosition to choose the
 * highlighted or normal background and text colours. It then picks the status text from the
 * entry's flags and formats its percent as hundredths. A tap stores the entry's index in
 * selectedPosition and then calls the optional listener, which can read the new value through
 * selectedIndex or currentIndex.
 */
package app.wallet.withdraw

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.permission.ViewUtils
import app.text2.StringDecoder as Strings
import CashDialogBindings.WithdrawItemBinding
import com.obnelia.mobile.ui.core.R

class WalletV2Adapter2(
    context: Context,
    onWalletV2ListClickListener: WithdrawItemListener?
) : BaseBindingAdapter<CacheEntry, WithdrawItemBinding>(context) {
    private val clickListener: WithdrawItemListener? = onWalletV2ListClickListener
    /**
     * Starts at 0, so the first row is drawn highlighted before any tap.
     */
    var selectedPosition: Int = 0
    /** The name some hosts read the selection by. */
    val selectedIndex get() = selectedPosition
    val currentIndex get() = selectedPosition

    override fun bindItem(viewBinding: WithdrawItemBinding, item: CacheEntry) {
        // indexOf matches by equality, so equal entries share the first one's index and are
        // highlighted together.
        if (selectedPosition == items.indexOf(item)) {
            viewBinding.container.setBackgroundResource(R.drawable.bg_withdraw_item_selected)
            viewBinding.percentText.setTextColor(context.resources.getColor(R.color.withdraw_item_text_selected))
            viewBinding.labelText.setTextColor(context.resources.getColor(R.color.withdraw_item_text_selected))
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.bg_withdraw_item_normal)
            viewBinding.percentText.setTextColor(context.resources.getColor(R.color.withdraw_item_text_normal))
            viewBinding.labelText.setTextColor(context.resources.getColor(R.color.withdraw_item_text_normal))
        }
        // Complete and pending entries keep their own percent; every other entry shows 100, which
        // is drawn as 1.
        val percent = if (item.isComplete) {
            ViewUtils.setGone(viewBinding.statusText)
            item.percent
        } else if (item.isPending) {
            ViewUtils.show(viewBinding.statusText)
            viewBinding.statusText.setText(Strings.decode("", ""))
            item.percent
        } else {
            if (!item.isLocked && !item.isHidden) {
                ViewUtils.show(viewBinding.statusText)
                viewBinding.statusText.setText(Strings.decode("", ""))
            } else {
                ViewUtils.show(viewBinding.statusText)
                viewBinding.statusText.setText(Strings.decode("", ""))
            }
            100
        }
        // Percent is in hundredths: 250 gives "2.5" by float division, while 300 gives "3" by
        // integer division.
        if (percent % 100 != 0) {
            viewBinding.percentText.setText((percent.toFloat() / 100.0f).toString())
        } else {
            viewBinding.percentText.setText((percent / 100).toString())
        }
        // Remember the tapped entry as selected before notifying the listener
        viewBinding.container.setOnClickListener {
            selectedPosition = items.indexOf(item)
            clickListener?.onItemClick(item)
        }
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): WithdrawItemBinding {
        return WithdrawItemBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
    }
}
