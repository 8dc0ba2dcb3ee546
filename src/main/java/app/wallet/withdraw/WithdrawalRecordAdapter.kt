/*
 * Binds each withdrawal record to a list row. The stored amount is scaled down by 10000, and the
 * stored time is multiplied by 1000 before date formatting. The status code picks both the label
 * and its text color. inflateBinding creates each row's binding, which bindItem then fills.
 */
package app.wallet.withdraw

import app.text2.StringDecoder as StringTable
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecord
import app.config.BaseBindingAdapter
import app.databinding.ItemWithdrawalRecordBinding
import app.permission.TimeFormats
import app.permission.roundFloat
import com.obnelia.mobile.ui.core.R

class WithdrawalRecordAdapter(context: Context) : BaseBindingAdapter<WithdrawalRecord, ItemWithdrawalRecordBinding>(context) {

    override fun bindItem(viewBinding: ItemWithdrawalRecordBinding, item: WithdrawalRecord) {
        // The integer amount is divided by 10000.0f before roundFloat(1) and formatting into the
        // amount string, e.g. 125000 becomes 12.5.
        viewBinding.amountText.text =
            context.getString(R.string.withdrawal_amount, (item.amount / 10000.0f).roundFloat(1).toString())
        viewBinding.timeText.text =
            "" + TimeFormats.formatDate(item.time * 1000, StringTable.StringDecoder.decode("", ""))

        // Codes -1 and 0 both show as pending, and 1 shows as completed. Every other value,
        // including unrecognised codes, falls through to the failed label and color.
        when (item.status) {
            -1, 0 -> {
                viewBinding.statusText.text = context.getString(R.string.withdrawal_status_pending)
                viewBinding.statusText.setTextColor(Color.parseColor(StringTable.StringDecoder.decode("", "")))
            }

            1 -> {
                viewBinding.statusText.text = context.getString(R.string.withdrawal_status_completed)
                viewBinding.statusText.setTextColor(Color.parseColor(StringTable.StringDecoder.decode("", "")))
            }

            else -> {
                viewBinding.statusText.text = context.getString(R.string.withdrawal_status_failed)
                viewBinding.statusText.setTextColor(Color.parseColor(StringTable.StringDecoder.decode("", "")))
            }
        }
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemWithdrawalRecordBinding {
        return ItemWithdrawalRecordBinding.inflate(LayoutInflater.from(context), parent, false)
    }

}
