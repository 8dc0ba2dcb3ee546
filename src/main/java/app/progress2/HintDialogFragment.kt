/*
 * Shows a small, undimmed dialog that holds one hint text and falls back to a string resource when
 * the hint given is empty. The hint lives in a field so it can be set before or after the views
 * exist. setupViews copies it into the binding when the views are built, and setHint copies it
 * again once the fragment is resumed. Outside touches are turned off as a way to cancel, and the
 * constructor flag decides the rest.
 */
package app.progress2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.config.BaseViewBindingDialogFragment
import app.permission.AppContextHolder
import app.text2.StringDecoder as Strings
import CashDialogBindings.HintDialogBinding
import com.obnelia.mobile.ui.core.R

class HintDialogFragment(private val cancelable: Boolean = true) :
    BaseViewBindingDialogFragment<HintDialogBinding>() {
    /**
     * Read at construction, so the application context must already be set or the non-null
     * assertion throws.
     */
    private val defaultHint = AppContextHolder.appContext!!.getString(R.string.default_hint)
    override fun getScreenName(): String = Strings.decrypt("", "")
    fun setHint(hintText: String) {
        // An empty argument resets the hint to the default rather than showing a blank one.
        hint = if (hintText.isEmpty()) defaultHint else hintText
        // Deferred until resumed, when the binding exists; if the views are not built yet,
        // setupViews later applies the stored field instead.
        lifecycleScope.launchWhenResumed { binding.hint.setText(hint) }
    }

    /**
     * Declared after defaultHint, which is already set here because property initializers run in
     * source order.
     */
    private var hint: String = defaultHint
    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getHeight(): Int {
        // getDimension returns pixels as a float, and toInt drops the fraction.
        return resources.getDimension(R.dimen.hint_dialog_height).toInt()
    }

    override fun getWidth(): Int {
        return LayoutParams.WRAP_CONTENT
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): HintDialogBinding =
        HintDialogBinding.inflate(
            requireContext().getSystemService(Strings.decrypt("", "")) as LayoutInflater,
            container,
            false
        )

    override fun setupViews() {
        setOutsideTouchCancelable(false)
        setCancelable(cancelable)
        binding.hint.setText(hint)
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    // Removes an earlier attachment of this fragment before showing it again.
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            // If the commit or show throws, for example after the host's state is saved, the error
            // is dropped and no dialog appears.
            super.show(manager, tag)
        } catch (ignored: Exception) {
        }
    }
}
