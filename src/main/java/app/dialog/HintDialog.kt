/*
 * Shows an undimmed hint dialog with a title and content, both passed through fragment arguments
 * by newInstance and copied into their views by setupViews. Its width is the screen width less
 * 70sp in pixels, and its height is not overridden here.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseViewBindingDialogFragment
import CashDialogBindings.HintBinding
import app.permission.screenWidth
import app.permission.spToPx
import app.text2.StringDecoder

class HintDialog : BaseViewBindingDialogFragment<HintBinding>() {
    override fun getScreenName(): String = StringDecoder.decode(
            "", ""
        )

    override fun getDimAmount() = 0F

    override fun getGravity() = 49

    override fun getWidth(): Int = (requireContext().screenWidth() - spToPx(70f, requireContext())).toInt()

    companion object {
        fun newInstance(hintTitle: String, hintContent: String): HintDialog {
            return HintDialog().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode("", ""), hintTitle)
                    putString(StringDecoder.decode("", ""), hintContent)
                }
            }
        }
    }

    override fun setupViews() {
        // Each argument is applied on its own, so a missing title or content leaves that view's
        // layout text in place.
        arguments?.getString(StringDecoder.decode("", ""))?.let {
            binding.title.text = it
        }
        arguments?.getString(StringDecoder.decode("", ""))?.let {
            binding.content.text = it
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): HintBinding =
        HintBinding.inflate(inflater, container, false)
}
