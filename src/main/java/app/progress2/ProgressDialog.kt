/*
 * Displays a full-screen, dimmed dialog with a progress bar animated by a timed main-looper
 * message loop. onResume creates the handler on first use and posts message 1. Every handled
 * message posts the next one 30 ms later, and onPause removes the pending message 1 to break the
 * chain. setupViews blocks dismissal until the bar first fills.
 */
package app.progress2

import databinding.ProgressDialogBinding
import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

/**
 * cancelable only sets the starting state in setupViews; after the first full cycle the handler
 * makes the dialog cancelable whatever this value was.
 */
class ProgressDialog(private val cancelable: Boolean = false) :
    BaseViewBindingDialogFragment<ProgressDialogBinding>() {

    private val handler: Lazy<ProgressDialogHandler> = lazy {
        ProgressDialogHandler()
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun getDimAmount() = 0.9f
    override fun getHeight() = -1
    override fun getWidth() = -1
    override fun isAnalyticsEnabled() = false

    override fun setupViews() {
        setOutsideTouchCancelable(false)
        setCancelable(cancelable)
    }

    // Advances the bar every 30 ms; once full it restarts and the dialog becomes dismissible.
    inner class ProgressDialogHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Each tick adds 1, so from 0 a full bar takes 100 ticks of 30 ms, and the 101st tick
            // wraps it back to 0.
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress = binding.progressBar.progress + 1
            } else {
                binding.progressBar.progress = 0
                setOutsideTouchCancelable(true)
                setCancelable(true)
            }
            sendEmptyMessageDelayed(1, 30)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProgressDialogBinding {
        return ProgressDialogBinding.inflate(
            requireContext().getSystemService(StringDecoder.decode("", "")) as LayoutInflater,
            container, false
        )
    }

    override fun onPause() {
        super.onPause()
        handler.value.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        handler.value.sendEmptyMessage(1)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (ignored: Exception) {

        }
    }

}
