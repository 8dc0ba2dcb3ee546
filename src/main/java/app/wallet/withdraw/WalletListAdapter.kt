/*
 * Shows withdrawal tiers as a list of selectable cards and keeps one selected index. bindItem
 * styles each row by comparing its index with selectedPosition, picks a tag from the entry's flags
 * and prints coin divided by 100. A click stores the row's index and passes the entry to the
 * optional listener; selectedIndex and position return the same value.
 */
package app.wallet.withdraw

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.text2.StringDecoder
import app.permission.show
import CashDialogBindings.WalletItemBinding
import com.obnelia.mobile.ui.core.R
import java.text.DecimalFormat

class WalletListAdapter(context: Context,val clickListener: WithdrawItemListener?):BaseBindingAdapter<CacheEntry,WalletItemBinding>(context) {
    /**
     * Starts at 0, so the first entry is drawn selected until a click changes it.
     */
    var selectedPosition = 0;
    /** The name WithdrawResultListener reads the selection by. */
    val selectedIndex get() = selectedPosition
    val position get() = selectedPosition
    override fun bindItem(viewBinding: WalletItemBinding, data: CacheEntry) {
        val coin = data.coin
        // indexOf finds the first equal entry, and an entry missing from items gives -1, so that
        // row is drawn unselected.
        if (selectedPosition == items.indexOf(data)){
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_selected)
            viewBinding.tag.setTextColor(context.resources.getColor(R.color.wallet_tag_selected))
            viewBinding.tag.setBackground(context.resources.getDrawable(R.drawable.bg_wallet_tag_selected))
        }else{
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_normal)
            viewBinding.tag.setTextColor(Color.parseColor(StringDecoder.decode("","")))
            viewBinding.tag.setBackground(context.resources.getDrawable(R.drawable.bg_wallet_tag_normal))
        }
        // The flags are checked in order, so expired wins over locked, and locked wins over
        // available or pending; every branch shows the tag.
        if (data.expired){
            show(viewBinding.tag)
            viewBinding.tag.setText(StringDecoder.decode("",""))
        }else if (data.locked){
            show(viewBinding.tag)
            viewBinding.tag.setText(StringDecoder.decode("",""))
        }else if (data.available || data.pending){
            show(viewBinding.tag)
            if (coin > 30){
                viewBinding.tag.setText(StringDecoder.decode("",""))
            }else{
                viewBinding.tag.setText(StringDecoder.decode("",""))
            }
        }else{
            show(viewBinding.tag)
            viewBinding.tag.setText(StringDecoder.decode("",""))
        }
        // Amounts are in hundredths: coin 25 takes the else branch and shows 0.25, while values
        // above 30 go through the DecimalFormat.
        if (coin > 30){
            val decimalFormat = DecimalFormat(StringDecoder.decode("",""))
            val format = decimalFormat.format(coin / 100f)
            viewBinding.amount.setText(format)
        }else{
            viewBinding.amount.setText((coin / 100f).toString())
        }
        // Because the listener is null-safe, a click still moves the selection when no listener is
        // given.
        viewBinding.container.setOnClickListener {
            selectedPosition = items.indexOf(data)
            clickListener?.onWithdrawItemSelected(data)
        }
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): WalletItemBinding {
        return WalletItemBinding.inflate(LayoutInflater.from(context),parent,false)
    }
}
