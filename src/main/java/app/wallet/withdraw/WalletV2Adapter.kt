/*
 * Binds CacheEntry rows into selectable cards. bindItem styles a row as selected when its index
 * equals selectedPosition. It chooses the badge and title from the entry's status flags and shows
 * a value derived from percent. A tap on a row stores that row's index as the new selection and
 * passes the entry to the optional WithdrawItemListener. selectedIndex and currentIndex are other
 * names for the same selectedPosition field.
 */
package app.wallet.withdraw

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.databinding.ItemWalletV2Binding
import app.permission.setGone
import app.permission.show
import app.text2.StringDecoder as Strings
import com.obnelia.mobile.ui.core.R

class WalletV2Adapter(
    context: Context, 
    private val onWalletV2ListClickListener: WithdrawItemListener?
) : BaseBindingAdapter<CacheEntry, ItemWalletV2Binding>(context) {

    /**
     * It starts at 0, so the first row shows as selected until a tap or a caller changes it.
     */
    var selectedPosition = 0
    // The name WalletDialogFragment's ad callback reads it by
    var selectedIndex: Int
        get() = selectedPosition
        set(value) { selectedPosition = value }
    val currentIndex get() = selectedPosition

    override fun bindItem(
        viewBinding: ItemWalletV2Binding,
        data: CacheEntry
    ) {
        // indexOf returns the first equal entry, so if two entries are equal, both are compared
        // against that first index.
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.container.setBackgroundResource(R.drawable.CtCtt922t0t)
            viewBinding.tvTitle.setTextColor(Color.parseColor(Strings.decode("", "")))
            viewBinding.ivSelected.show()
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.CnCn7nn591n)
            viewBinding.tvTitle.setTextColor(Color.parseColor(Strings.decode("", "")))
            viewBinding.ivSelected.setGone()
        }
        when {
            data.isDone -> {
                viewBinding.tvBadge.setGone()
                viewBinding.tvTitle.text = Strings.decode("", "")
            }

            data.isExpired -> {
                viewBinding.tvBadge.show()
                viewBinding.tvBadge.text = Strings.decode("", "")
                viewBinding.tvTitle.text = Strings.decode("", "")
            }

            data.isLoaded || data.isError -> {
                viewBinding.tvBadge.show()
                viewBinding.tvBadge.text = Strings.decode("", "")
                viewBinding.tvTitle.text = Strings.decode("", "")
            }

            else -> {
                viewBinding.tvBadge.show()
                viewBinding.tvBadge.text = Strings.decode("", "")
                viewBinding.tvTitle.text = Strings.decode("", "")
            }
        }
        // Only done or expired entries show their own percent; every other state shows 100.
        val percent = when {
            data.isDone -> data.percent
            data.isExpired -> data.percent
            else -> 100
        }
        // Whole values are shown without a fractional part
        val roundedPercent = if (percent % 100 == 0) "${percent / 100}" else "${percent.toFloat() / 100}"
        // For example, a percent of 250 gives "2.5", 300 gives "3", and the fallback of 100 gives
        // "1".
        viewBinding.tvValue.text = roundedPercent
        viewBinding.container.setOnClickListener {
            // The index is looked up when the tap happens, not when the row is bound, so it
            // follows the entry if rows have shifted since.
            selectedPosition = items.indexOf(data)
            onWalletV2ListClickListener?.onWithdrawItemSelected(data)
        }
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemWalletV2Binding {
        return ItemWalletV2Binding.inflate(LayoutInflater.from(context), parent, false)
    }

}
