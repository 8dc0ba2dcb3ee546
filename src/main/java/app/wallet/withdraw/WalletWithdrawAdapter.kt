/*
 * Binds nullable WalletItemData rows that show an amount and a coin count, with a withdraw button
 * that is enabled only when remain is 1. A tap is refused with a toast while any earlier row still
 * has remain 1, so rows are withdrawn in list order. After a withdrawal, findNextItemByFlag marks
 * the matching row as done and subtracts its needViewCount from AdViewCounter. It then returns the
 * row after it.
 */
package app.wallet.withdraw

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.permission.ToastUtils as ToastHelper
import app.config.BaseBindingAdapter
import app.databinding.ItemWithdrawBinding
import app.permission.ToastUtils
import app.permission.roundFloat
import com.obnelia.mobile.ui.core.R

class WalletWithdrawAdapter(
    context: Context, 
    private val onWalletWithdrawClickListener: WalletItemListener?
) : BaseBindingAdapter<WalletItemData?, ItemWithdrawBinding>(context) {

    override fun bindItem(
        viewBinding: ItemWithdrawBinding,
        data: WalletItemData?,
    ) {
        
        // A null row counts as 0 coins. For example, 15000 coins becomes 1.5f before it is passed
        // to roundFloat(1).
        viewBinding.tvAmount.text = (data?.coin ?: 0).let { context.getString(R.string.Cbbbbb3C705, (it.toFloat() / 10000f).roundFloat(1).toString()) }
        viewBinding.tvCoin.text = context.getString(R.string.CfCfff7f988, data?.coin)

        viewBinding.btnWithdraw.setOnClickListener {
            // Number of earlier rows that are still withdrawable
            val withdrawCount = items.indexOf(data).takeIf { it > 0 }?.let {
                items.indexOf(data)
                    .let { i -> items.subList(0, i).filter { entry -> entry?.remain == 1 }.size }
            } ?: 0
            if (withdrawCount > 0) {
                ToastHelper.show("", "", ToastUtils.instance)
            } else {
                onWalletWithdrawClickListener?.onWalletItemSelected(data)
            }
        }

        if (data?.remain == 1) {
            viewBinding.btnWithdraw.setImageResource(R.drawable.Iooo308oIo8)
            viewBinding.btnWithdraw.isEnabled = true
            viewBinding.ivIcon.setImageResource(R.drawable.Ieee870ee7I)
        } else {
            viewBinding.btnWithdraw.setImageResource(R.drawable.IoooI785o7o)
            viewBinding.btnWithdraw.isEnabled = false
        }
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemWithdrawBinding {
        return ItemWithdrawBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /** The name a host marks the withdrawn row by. */
    fun showEmptyMessage(flag: String?) = findNextItemByFlag(flag)
    fun setFlag(flag: String?) = findNextItemByFlag(flag)

    /** Shows [list] in place of the current rows. */
    fun setData(list: List<WalletItemData>?) = updateItems(list.orEmpty(), true)

    /**
     * A null flag matches the first row whose additional or flag is null. If no row matches,
     * indexOf(null) is -1 unless the list holds a null entry, so nextIndex is 0 and the first row
     * is returned. Any exception makes the method return null.
     */
    fun findNextItemByFlag(flag: String?): WalletItemData? {
        try {
            val item = items.find { it?.additional?.flag == flag }
            val needViewCount = item?.additional?.needViewCount ?: 0
            // This runs even when no row matched; it then subtracts 0, which leaves the count
            // unchanged.
            AdViewCounter.consumeAdViewCount(needViewCount)
            item?.let {
                it.remain = 0
                notifyItemChanged(items.indexOf(it))
            }
            val index = items.indexOf(item)
            val nextIndex = index + 1
            if (items.size > nextIndex) {
                return items[nextIndex]
            }
        } catch (ignored: Exception) {
        }
        return null
    }
}
