package app.dialog

import ad.loader.AdSlotManager
import ad.loader.AdManager2
import ads.dialog.AdDialogHelper
import androidx.core.timer.Interval
import androidx.lifecycle.lifecycleScope
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import app.binding.CashDialogBindings.TaskDialogBinding
import app.permission.ViewUtils
import EeeEeee7980.ColorClickableSpan
import app.text2.StringDecoder as Strings
import app.wallet.withdraw.WalletRepository
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.createCoinTaskDialog
import kotlinx.coroutines.delay

class CoinTaskDialog : BaseBindingDialogFragment<TaskDialogBinding>() {
    private suspend fun updateProgress() {
        delay(100)
        val repository = WalletRepository.getInstance()
        val adCount = repository.getAdCount()

        val totalToday = 5

        binding.progressBar.progress =
            (adCount * 100) / totalToday
        val text = getString(R.string.AnnA465nnn8, adCount, totalToday)
        binding.progressText.text = text
        if (adCount >= totalToday) {
            binding.hintText.text =
                Strings.StringDecoder.decode( "", "")
        } else {
            val remaining = (totalToday - adCount)
            val fullText = getString(R.string.Apppp491Ap3, remaining.coerceAtLeast(0))
            val spannable = SpannableString(fullText)
            // 第一段高亮从下标 2 开始
            val textColor = Color.parseColor(Strings.StringDecoder.decode("", ""))
            spannable.setSpan(
                ColorSpanOne(textColor),
                2,
                fullText.indexOf(Strings.StringDecoder.decode("", "")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 剩余部分颜色高亮
            val remainColor = Color.parseColor(Strings.StringDecoder.decode("", ""))
            spannable.setSpan(
                ColorSpanTwo(remainColor),
                fullText.indexOf(Strings.StringDecoder.decode( "", "")) + 3,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.hintText.text = spannable
        }
    }

    private fun showCoinDialog(
        coinNum: Int
    ) {
        val dialog = createCoinTaskDialog(coinNum)
        dialog.setOnRewardListener(
            rewardListener
        )
        dialog.setDismissListener2(adManager)
        dismissListener = null
        (activity?.supportFragmentManager)?.let {
            AdDialogHelper.showDialog(
                Strings.StringDecoder.decode( "", ""),
                Strings.StringDecoder.decode("", ""),
                it,
                Strings.StringDecoder.decode( "", ""),
                Strings.StringDecoder.decode( "", ""),
                dialog,
                it
            )
        }
        callAffirm()
        callCloseDismiss()
        if(!isNoviceMode()){
            dismissAllowingStateLoss()
        }
    }

    class ColorSpanOne(color: Int) : ColorClickableSpan(color) {
        override fun onClick(widget: View) {

        }
    }

    class ColorSpanTwo(color: Int) : ColorClickableSpan(color) {
        override fun onClick(widget: View) {

        }
    }

    class TimerFinishLambda(private val fragment:CoinTaskDialog): (Interval, Long) -> Unit {
        override fun invoke(interval: Interval, now: Long) {
            ViewUtils.setInvisible(fragment.binding.countdownText)
            fragment.binding.actionButton.isClickable = false
            fragment.callHostPanel()
            AdSlotManager.getLazyInstance()
                .requestAds(
                    taskId = 2000,
                    listener = fragment,
                    scope = fragment.lifecycleScope
                )
        }
    }

    class TimerTickLambda(private val fragment:CoinTaskDialog): (Interval, Long) -> Unit {
        override fun invoke(interval: Interval, now: Long) {
            val count = interval.end - interval.count
            fragment.binding.countdownText.text = fragment.getString(R.string.Bjjj612jj7B, count)
        }
    }
}
