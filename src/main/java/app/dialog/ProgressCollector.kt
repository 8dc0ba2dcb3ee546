/*
 * Collector that redraws the dialog's coin progress each time a list of cache entries is emitted.
 * The selected entry's amount divided by the task center scale gives the coin target. The wallet
 * balance, passed through NumberUtils.computeProgress, gives the collected amount. Both values
 * feed the total text, the remaining text and the progress bar.
 */
package app.dialog

import app.money.TaskManagerImpl
import app.text2.StringDecoder
import app.wallet.withdraw.CacheEntry
import app.wallet.withdraw.WalletRepository
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.FlowCollector

class ProgressCollector(val dialog: RewardAdDialog4) : FlowCollector<List<CacheEntry>> {


    suspend fun updateCoinProgress(cacheEntries: List<CacheEntry>) {

        // If no entry is selected or its amount is null, the method returns and leaves every view
        // unchanged.
        val allocationInfoCacheDb = cacheEntries.find { it.selected }?.amount ?: return

        val scale = TaskManagerImpl.Companion.instance.getTaskCenter()
            .getScale().toInt()
        // For example, an amount of 500 with a scale of 100 gives 5 coins.
        val coinNum = allocationInfoCacheDb / scale

        dialog.binding.totalCoinText.text = coinNum.toString()

        val collectedAmount = NumberUtils.computeProgress(
            TaskManagerImpl.Companion.instance,
            WalletRepository.balance.value.toFloat()
        )


        // Once the collected amount reaches the target, the remaining text is replaced by fixed
        // text.
        if (collectedAmount >= coinNum) {
            dialog.binding.remainingText.text = StringDecoder.decode("", "")
        } else {

            // For example, a target of 5 with 3.2 collected gives 1.80, rounded half-up to two
            // decimals.
            val remainingAmount = BigDecimal.valueOf(coinNum.toDouble() - collectedAmount)
                .setScale(2, RoundingMode.HALF_UP)

            // 原始字符串
            val text = "" + remainingAmount + "" + coinNum + ""

            val spannable = SpannableString(text)

            val themeColor = Color.parseColor(StringDecoder.decode("", ""))


            // The theme color runs from index 2 up to the first occurrence of the decoded marker.
            spannable.setSpan(
                NoOpClickSpan(themeColor),
                2,
                spannable.indexOf(StringDecoder.decode("", "")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )


            dialog.binding.remainingText.text = spannable

        }
        dialog.binding.progressBar.max = coinNum
        // Progress is truncated toward zero, so 3.2 collected shows as 3.
        dialog.binding.progressBar.progress = collectedAmount.toInt()
    }


    override suspend fun emit(value: List<CacheEntry>) =
        updateCoinProgress(value)
}
