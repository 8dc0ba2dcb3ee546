/*
 * Shows a full-screen, undimmed dialog with a progress bar driven by a main-thread Handler, and
 * plays a sound when its views are set up. onResume posts the first message. Each message handled
 * moves the bar up by one and posts itself again 30 ms later. onPause removes pending messages, so
 * the loop stops while the dialog is paused. By default the dialog starts non-cancelable, and it
 * becomes cancelable once the bar wraps past 100.
 */
package app.progress2

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.fragment.app.FragmentManager
import app.config.BaseViewBindingDialogFragment
import sound.SoundManager
import app.text2.StringDecoder as Strings
import CashDialogBindings.ProcessUtils
import com.obnelia.mobile.ui.core.R

class ProgressDialogFragment2(private val cancelable: Boolean = false) :
    BaseViewBindingDialogFragment<ProcessUtils>() {
    /**
     * Created on first use in onResume; it is an inner class so it can reach the binding and the
     * dialog's cancel settings.
     */
    private val handler: ProgressHandler by lazy { ProgressHandler() }
    override fun getScreenName(): String = Strings.decrypt("", "")

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getHeight(): Int {
        return LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return LayoutParams.MATCH_PARENT
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ProcessUtils =
        ProcessUtils.inflate(
            requireContext().getSystemService(Strings.decrypt("", "")) as LayoutInflater,
            container,
            false
        )

    override fun setupViews() {
        setOutsideTouchCancelable(false)
        setCancelable(cancelable)
        SoundManager.SoundPlayerInstance.play(R.raw.progress_sound)
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
        // Code 1 is the only message the handler uses, so this stops the whole loop until onResume
        // starts it again.
        handler.removeMessages(1)
    }

    // Advances the bar every 30 ms; once it is full it starts over and the dialog may be dismissed.
    inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Starting from 0, the bar reaches 100 after 100 messages, about 3 s at 30 ms apart,
            // and the next message sets it back to 0.
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress = binding.progressBar.progress + 1
            } else {
                binding.progressBar.progress = 0
                // Runs again on every wrap; it only ever turns cancelling on, never off.
                setOutsideTouchCancelable(true)
                setCancelable(true)
            }
            // Posting again from inside handleMessage is what keeps the loop alive; only
            // removeMessages in onPause ends it.
            sendEmptyMessageDelayed(1, 30)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume continues from the bar's current value, since pausing removes messages
        // without resetting progress.
        handler.sendEmptyMessage(1)
    }

    // Removes an earlier attachment of this fragment before showing it again.
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (ignored: Exception) {
        }
    }
}
