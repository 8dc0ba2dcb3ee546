/*
 * Full-screen, non-cancelable dialog that shows a cash amount and plays a pop-in animation. On
 * confirm, it dismisses itself and then either schedules calendar reminders or asks for calendar
 * permission. newInstance puts the amount into the arguments Bundle, and setupViews reads it back.
 * A dialog built any other way shows the fallback value. setupViews also asks AdSlotManager to
 * preload.
 */
package app.wallet.withdraw

import ad.loader.AdSlotManager
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import analytics.EventReporter
import app.calendar.CalendarHelper
import app.config.BaseViewBindingDialogFragment
import app.databinding.DialogCashResultBinding
import app.text2.StringDecoder as Strings
import app.permission.WindowHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CashResultDialog : BaseViewBindingDialogFragment<DialogCashResultBinding>() {
    override fun getScreenName(): String = Strings.decode("", "")
    override fun getDimAmount(): Float = 0.9f

    /**
     * Overwritten in setupViews from the arguments before the text view is filled.
     */
    var cashNum = Strings.decode("", "")

    companion object {
        fun newInstance(cashNum: String?): CashResultDialog {
            val dialog = CashResultDialog()
            val args = Bundle()
            // This key must match the one read in setupViews; a null cashNum is stored as is and
            // replaced by the fallback there.
            args.putString(Strings.decode("", ""), cashNum)
            dialog.arguments = args
            return dialog
        }
    }

    override fun getHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCashResultBinding {
        return DialogCashResultBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so the system bars are set again whenever
        // the dialog returns to the foreground.
        WindowHelper.updateSystemBars(requireActivity(), true)
    }

    override fun setupViews() {
        AdSlotManager.getLazyInstance().preload(2000)
        cashNum = arguments?.getString(Strings.decode("", "")) ?: Strings.decode("", "")
        binding.tvCashNum.text = cashNum
        setOutsideTouchCancelable(false)
        // With back-press cancel off, the confirm button is the dismiss path set up here.
        isCancelable = false

        val scaleAnimator = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener {
                val scaleValue = it.animatedValue as Float

                binding.btnConfirm.scaleX = scaleValue
                binding.btnConfirm.scaleY = scaleValue
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // Scales and fades the content in from 0.3 to 1 over 300 ms, and OvershootInterpolator
        // briefly scales past 1 before settling.
        val jelly = ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener {
                val scaleValue = it.animatedValue as Float

                binding.layoutContent.scaleX = scaleValue
                binding.layoutContent.scaleY = scaleValue
                binding.layoutContent.alpha = scaleValue
            }
            interpolator = OvershootInterpolator()
            duration = 300
        }
        jelly.start()
        binding.btnConfirm.setOnClickListener {
            // Dismissal comes first, and dismissAllowingStateLoss does not throw if the fragment
            // state was already saved.
            dismissAllowingStateLoss()
            if (CalendarHelper.hasPermissions(this.activity)) {
                // The launch uses GlobalScope on the IO dispatcher, so the reminder work is not
                // cancelled when the dismissed dialog is destroyed.
                GlobalScope.launch(Dispatchers.IO) {
                    CalendarHelper.scheduleReminders(this@CashResultDialog.activity, true)
                }
            } else {
                CalendarHelper.requestPermissions(this.activity)
                EventReporter.logAction(Strings.decode("", ""))
            }
        }
    }
}
