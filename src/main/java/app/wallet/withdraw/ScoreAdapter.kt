/*
 * Binds withdrawal level rows that show a level with its count and a rate percentage, and colors
 * the row matching the user's reward count. A row is the current one when the reward count has
 * reached its count and, unless it is the last row, is still below the next row's count. For
 * counts 0, 10 and 30 and a reward count of 15, only the middle row qualifies. The rule relies on
 * the items being in ascending count order.
 */
package app.wallet.withdraw

import CashDialogBindings.ScoreItemBinding
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.account.UserSessionManager as UserInfoRepository
import app.config.BaseBindingAdapter
import app.permission.ViewUtils
import app.text2.ss

class ScoreAdapter(context: Context) :
    BaseBindingAdapter<WithdrawLevelData, ScoreItemBinding>(context) {
    /**
     * The position comes from indexOf, so equal duplicate items all resolve to the first one's
     * index.
     */
    public override fun bindItem(viewBinding: ScoreItemBinding, data: WithdrawLevelData) {
        viewBinding.levelText.setText(
            "${data.level} (${data.count}" + ""
        )
        viewBinding.rateText.setText("${data.rate}" + "%")

        // The reward count is read from the session object each time a row is bound.
        val userInfo = UserInfoRepository

        if (userInfo.rewardCount >= data.count) {
            if (items.indexOf(data) != items.size - 1) {
                // Still below the next level's count
                if (userInfo.rewardCount < items.get(items.indexOf(data) + 1).count) {
                    viewBinding.levelText.setTextColor(Color.parseColor("".ss("")))
                    viewBinding.rateText.setTextColor(Color.parseColor("".ss("")))
                }
            } else {
                // Last item: reached once its count is met
                viewBinding.levelText.setTextColor(Color.parseColor("".ss("")))
                viewBinding.rateText.setTextColor(Color.parseColor("".ss("")))
            }
        }

        // Only the last row hides its current marker here; other rows leave the marker's
        // visibility untouched.
        if (items.indexOf(data) == items.size - 1) {
            // Last item doesn't have current marker
            ViewUtils.setGone(viewBinding.currentMarker)
            if (userInfo.rewardCount >= data.count) {
                // Current level is the last item
                highlightText(viewBinding.levelText)
                highlightText(viewBinding.rateText)
            }
        } else {
            // Not last item
            if (userInfo.rewardCount >= data.count && userInfo.rewardCount < items.get(
                    items.indexOf(
                        data
                    ) + 1
                ).count
            ) {
                // Current level item is highlighted
                highlightText(viewBinding.levelText)
                highlightText(viewBinding.rateText)
            }
        }
    }


    /**
     * Every highlight uses one fixed color, applied after the colors set above so that it takes
     * precedence.
     */
    fun highlightText(textView: TextView) {
        textView.setTextColor(Color.parseColor("".ss("")))
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ScoreItemBinding {
        return ScoreItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
