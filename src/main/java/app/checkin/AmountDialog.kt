package app.checkin

import databinding.AmountDialogBinding
import preference.SettingsStore
import analytics.EventReporter
import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Dialog that pays out one day's sign-in bonus when its views are set up, then shows the amount
 * added, the new total and what remains toward a 10000 target.
 */
class AmountDialog : BaseViewBindingDialogFragment<AmountDialogBinding>() {

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AmountDialogBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // The stored day defaults to 1 when absent, so the first open pays the day-one bonus.
        val day = SettingsStore.get().getInt(StringDecoder.decode("", ""), 1)
        // Each call to setupViews reads the day, writes it back incremented and adds a bonus to
        // the counter.
        val amount = SignInStreak.bonusAmount(day).toLong()

        // Advance the day counter for the next check-in
        SettingsStore.get().putInt(StringDecoder.decode("", ""), day + 1)

        val addedText = SignInStreak.formatMoney(amount)
        val fullSaved = String.format(StringDecoder.decode("", ""), addedText)
        // highlightText colours the formatted amount where it appears inside the full sentence.
        binding.savedText.text = SignInStreak.highlightText(
            requireContext(),
            R.color.amount_highlight,
            fullSaved,
            addedText
        )

        // addToCounter returns the new total, which feeds both the total text and the remaining
        // amount.
        val updatedTotal = SignInStreak.addToCounter(amount)
        binding.totalText.text = SignInStreak.formatMoney(updatedTotal)

        // For example, an updated total of 2500 leaves 7500 to show.
        val remainingValue = SignInStreak.formatMoney(
            10000L - updatedTotal
        )
        val fullRemaining = String.format(StringDecoder.decode("", ""), remainingValue)
        binding.remainingText.text = SignInStreak.highlightText(
            requireContext(),
            R.color.remaining_highlight,
            fullRemaining,
            remainingValue
        )
        binding.countdownView.setTitle(StringDecoder.decode("", ""))
        binding.countdownView.setSubtitle(StringDecoder.decode("", ""))
        binding.closeButton.setOnClickListener {
            EventReporter.reportEvent(StringDecoder.decode("", ""))
            dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown on pause; nothing in this class restarts it on resume.
        binding.countdownView.stop()
    }

    companion object AmountDialogFactory {
        @JvmStatic
        fun newInstance() = AmountDialog()
    }
}
