/*
 * Shows a dimmed progress dialog that plays the progress_sound sound once in setupViews. Its bar
 * is stepped by a main-looper Handler that reposts message 1 every 30 ms. onResume starts the loop
 * and onPause cancels it, and the bar keeps its value between the two. Cancelling first follows
 * the constructor flag with outside touches off; the handler turns both on once the bar has
 * filled.
 */
package app.progress2

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder as Strings
import databinding.SoundProgressDialogBinding
import sound.SoundManager
import com.obnelia.mobile.ui.core.R

class ProgressDialogSoundFragment @JvmOverloads constructor(
    private val isCancelable: Boolean = false
) : BaseViewBindingDialogFragment<SoundProgressDialogBinding>() {

    @get:JvmName("progressHandlerLazy")
    private val progressHandler by lazy { ProgressHandler() }

    override fun isAnalyticsEnabled(): Boolean = false

    override fun getWidth(): Int {
        return -1
    }

    override fun getHeight(): Int {
        return -1
    }

    override fun getDimAmount(): Float {
        return 0.9f
    }

    override fun getScreenName(): String {
        return Strings.decode("", "")
    }

    /**
     * These are only the starting rules. The handler sets both to true after one full pass of
     * about 3 s, so even a dialog built with false becomes cancelable.
     */
    override fun setupViews() {
        setOutsideTouchCancelable(false)
        setCancelable(isCancelable)
        SoundManager.Companion.playSound(R.raw.progress_sound)
    }

    fun getProgressHandler(): ProgressHandler = progressHandler

    inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        // Advances the bar every 30 ms; once it is full it restarts and the dialog becomes dismissible.
        override fun handleMessage(msg: Message) {
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress = binding.progressBar.progress + 1
            } else {
                binding.progressBar.progress = 0
                setOutsideTouchCancelable(true)
                setCancelable(true)
            }
            this.sendEmptyMessageDelayed(1, 30)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            // The removal is committed before super.show commits its own transaction, so the
            // removal is queued first.
            transaction.remove(this).commit()
            super.show(manager, tag)
        } catch (ignored: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        // Without this, the chain would keep running while paused, and the next onResume would
        // start a second chain, making the bar advance twice as fast.
        getProgressHandler().removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        getProgressHandler().sendEmptyMessage(1)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SoundProgressDialogBinding {
        val inf = requireContext().getSystemService(Strings.decode("", "")) as LayoutInflater
        return SoundProgressDialogBinding.inflate(inf, container, false)
    }

}
