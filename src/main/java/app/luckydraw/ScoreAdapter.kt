/*
 * A list adapter for withdraw amounts. Each amount is shown in hundredths, disabled rows are
 * hidden, and at most one row carries a selected icon. Selection lives in selectedIndex, where -1
 * means none. setSelectedIndex asks for a payload rebind of only the old and new rows, and
 * bindWithPayloads redraws just the icon without touching the text or visibility.
 */
package app.luckydraw

import logging.Logger
import CashDialogBindings.ScoreItemBinding
import app.permission.setGone
import app.permission.show as setVisible
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R

class ScoreAdapter(
    context: Context
) : BaseBindingAdapter<LuckyDrawWithdrawData, ScoreItemBinding>(context) {

    /**
     * Returns early when the index is unchanged, so no rows are rebound. The payload 1 requests a
     * partial rebind instead of a full one.
     */
    fun setSelectedIndex(selectIndex: Int) {

        Logger.log("selectIndex:$selectIndex"
        )

        if (selectedIndex == selectIndex) {
            return
        }

        val lastSelected = selectedIndex
        selectedIndex = selectIndex

        // A negative index is never notified, which lets -1 clear the selection without touching
        // any row.
        if (lastSelected >= 0) {
            notifyItemChanged(lastSelected, 1)
        }

        if (selectedIndex >= 0) {
            notifyItemChanged(selectedIndex, 1)
        }
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int) =
        ScoreItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )

    override fun bindItem(viewBinding: ScoreItemBinding, data: LuckyDrawWithdrawData) {

        // cashNum is in hundredths. For example, 500 shows "5" and 150 shows "1.5". A value of 0
        // gets the decoded text instead.
        val score = data.cashNum

        if (score == 0) {
            viewBinding.scoreText.text = StringDecoder.decode("", "")
        } else {
            if (score % 100 == 0) {
                viewBinding.scoreText.text = "${score / 100}"
            } else {
                viewBinding.scoreText.text = "${score / 100.0f}"
            }
        }

        if (data.enable) {
            viewBinding.scoreLayout.setVisible()
        } else {
            viewBinding.scoreLayout.setGone()
        }

        // The position is found by identity, so an equal but distinct object does not match. This
        // lookup scans the list on every bind.
        if (selectedIndex == items.indexOfFirst { it === data }) {
            viewBinding.scoreIcon.setImageResource(R.drawable.ic_score_selected)
        } else {
            viewBinding.scoreIcon.setImageResource(R.drawable.ic_score_unselected)
        }
    }

    /**
     * Writing this directly skips the notifications that setSelectedIndex sends.
     */
    @JvmField
    var selectedIndex = -1


    override fun bindWithPayloads(
        viewBinding: ScoreItemBinding,
        data: LuckyDrawWithdrawData,
        payloads: MutableList<Any>) {
        if (selectedIndex == items.indexOfFirst { it === data }) {
            viewBinding.scoreIcon.setImageResource(R.drawable.ic_score_selected)
        } else {
            viewBinding.scoreIcon.setImageResource(R.drawable.ic_score_unselected)
        }
    }
}
