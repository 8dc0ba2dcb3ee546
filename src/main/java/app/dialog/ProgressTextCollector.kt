/*
 * Sets the dialog's count, message and progress-bar maximum from the first active entry each time
 * the collected list emits. Lists with no active entry leave the views untouched. The count is
 * that entry's points divided by the task center's scale. A progress figure from the current
 * wallet balance picks the message: a fixed text once progress reaches the count, otherwise the
 * shortfall with a colored span.
 */
package app.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import app.money.TaskManagerImpl
import app.money.scale
import app.text2.StringDecoder
import app.wallet.withdraw.CacheEntry
import app.wallet.withdraw.WalletRepository
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the flow of available scores and updates UI text and progress bar.
 */
class ProgressTextCollector(
    private val dialog: RewardAdDialog,
) : FlowCollector<List<CacheEntry>> {

    override suspend fun emit(value: List<CacheEntry>) {
        updateProgress(value)
    }

    suspend fun updateProgress(availableScores: List<CacheEntry>) {
        // firstOrNull takes the first active entry in list order; an empty list returns here too.
        val active = availableScores.firstOrNull { it.active } ?: return

        // Task scoring logic
        val currentScore = active.points
        val companion = TaskManagerImpl.getInstance()
        // This is integer division, so it truncates, e.g. 250 points with scale 100 give 2; a
        // scale that converts to 0 throws.
        val taskScore = currentScore / companion.taskCenter.scale.toInt()
        dialog.binding.countText.setText(taskScore.toString())

        // Progress from the current balance
        val progress = NumberUtils.computeRemaining(
            companion,
            WalletRepository.balanceFlow.value.toFloat()
        )
        val coins = dialog.coins
        companion.taskCenter.scale

        // Update UI text
        if (progress >= taskScore) {
            dialog.binding.messageText.setText(
                StringDecoder.decode("",  "")
            )
        } else {
            val fullText = "" +
                    BigDecimal.valueOf(taskScore.toDouble() - progress).setScale(2, RoundingMode.HALF_UP) +
                    "" +
                    taskScore +
                    ""
            val spannable = SpannableString(fullText)
            val color = Color.parseColor(StringDecoder.decode("",""))
            // The span runs from index 2 up to the first occurrence of the decoded marker, so the
            // marker must sit at or after index 2 for setSpan to accept the range.
            spannable.setSpan(
                ClickableColorSpan(color),
                2,
                spannable.indexOf(StringDecoder.decode("","")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            dialog.binding.messageText.setText(spannable)
        }

        // Update progress bar
        dialog.binding.progressBar.setProgress(0)
        // The count becomes the maximum, so later setProgress values are measured against it.
        dialog.binding.progressBar.setMax(taskScore)
    }
}
