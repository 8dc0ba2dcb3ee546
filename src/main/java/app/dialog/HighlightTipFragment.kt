/*
 * Shows an undimmed tip dialog whose content comes from fragment arguments, with part of it set in
 * bold around a key string. newInstance stores the content and the key, and setupViews reads both
 * back to build a SpannableString for the content view. Height comes from a dimension resource and
 * width from the screen width.
 */
package app.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseViewBindingDialogFragment
import CashDialogBindings.HighlightTipBinding
import app.permission.screenWidth
import app.permission.spToPx
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R

class HighlightTipFragment : BaseViewBindingDialogFragment<HighlightTipBinding>() {
    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getDimAmount() = 0F

    override fun getGravity() = 49

    override fun getHeight() = resources.getDimension(R.dimen.dialog_tip_height).toInt()

    /**
     * Width is the screen width less 70sp in pixels, truncated: if spToPx gives 210 on a
     * 1080-pixel screen, the dialog is 870 pixels wide.
     */
    override fun getWidth() = (requireContext().screenWidth() - spToPx(70f, requireContext())).toInt()

    companion object {
        fun newInstance(hintContent: String, hintKey: String): HighlightTipFragment {
            return HighlightTipFragment().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode("", ""), hintContent)
                    putString(StringDecoder.decode("", ""), hintKey)
                }
            }
        }
    }

    override fun setupViews() {
        val hintKey = arguments?.getString(StringDecoder.decode("", ""))
        // With no content argument nothing is set, and the content view keeps its layout text.
        arguments?.getString(StringDecoder.decode("", ""))?.let { hintContent ->
            val spannableString = SpannableString(hintContent)
            val styleSpan = StyleSpan(Typeface.BOLD)
            // Bold six characters starting where the key appears in the content
            if (hintKey != null) {
                // Example: content "Tap Settings now" with key "Settings" gives indexOf 4, so
                // characters 4 to 9, "Settin", become bold.
                spannableString.setSpan(
                    styleSpan,
                    hintContent.indexOf(hintKey),
                    hintContent.indexOf(hintKey) + 6,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.content.text = spannableString
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): HighlightTipBinding =
        HighlightTipBinding.inflate(inflater, container, false)
}
