/*
 * Shows a full-height dialog built from PinyinDialogBinding whose only behavior is a close button
 * that dismisses it.
 */
package BelraVia

import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder
import databinding.PinyinDialogBinding
import android.view.LayoutInflater
import android.view.ViewGroup

class PinyinDialog : BaseViewBindingDialogFragment<PinyinDialogBinding>() {

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun setupViews() {
        binding.closeButton.setOnClickListener {
            // Allows dismissal even after the host's state is saved, where plain dismiss would
            // throw an exception.
            dismissAllowingStateLoss()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PinyinDialogBinding.inflate(inflater, container, false)
}
