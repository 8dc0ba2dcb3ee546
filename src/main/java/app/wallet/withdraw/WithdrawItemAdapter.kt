/*
 * Binds withdrawal amount options to list rows, highlights the row at selectedPosition and passes
 * taps to the optional listener. Amounts are kept in hundredths and shown as whole units when they
 * divide evenly by 100.
 */
package app.wallet.withdraw

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.obnelia.mobile.ui.core.R
import databinding.ItemBinding
import app.config.BaseBindingAdapter
import app.text2.StringDecoder
import app.permission.ViewUtils

class WithdrawItemAdapter(
    context: Context,
    onWalletV2ListClickListener: WithdrawItemListener?
) : BaseBindingAdapter<CacheEntry, ItemBinding>(context) {

    val clickListener = onWalletV2ListClickListener
    /**
     * -1 means no row is selected; otherwise the first row starts selected.
     */
    var selectedPosition = if (WalletRepository.instance.isPushEnabled) 0 else -1
    override
    fun bindItem(viewBinding: ItemBinding, data: CacheEntry) {
        // indexOf returns the first equal entry, so duplicate entries share one position.
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.root.setBackgroundResource(R.drawable.An3n829nAnn)
        } else {
            viewBinding.root.setBackgroundResource(R.drawable.CnCn7nn591n)
        }

        // Entries that are neither rate nor bonus items always show 100, that is "1".
        var amount = 100;
        if (data.isRateItem) {
            amount = data.rateValue
            ViewUtils.setGone(viewBinding.tagText)
        } else if (data.isBonusItem) {
            amount = data.rateValue
            ViewUtils.setGone(viewBinding.tagText)
        } else if (data.isLocked || data.isUnavailable) {
            ViewUtils.show(viewBinding.tagText)
            viewBinding.tagText.setText(StringDecoder.decode("", ""))
        } else {
            ViewUtils.setGone(viewBinding.tagText)
        }
        // Examples: 300 shows "3", 250 shows "2.5".
        if (amount % 100 == 0) {
            viewBinding.valueText.setText((amount / 100).toString())
        } else {
            viewBinding.valueText.setText((amount / 100f).toString())
        }
        // Only the field and the listener change here; row backgrounds show the new selection when
        // the rows are next bound.
        viewBinding.root.setOnClickListener {
            selectedPosition = items.indexOf(data)
            clickListener?.onWithdrawItemSelected(data)
        }

    }

    override
    fun inflateBinding(parent: ViewGroup, viewType: Int): ItemBinding = ItemBinding.inflate(LayoutInflater.from(context), parent, false)

}
