/*
 * Shows a bottom-anchored dialog whose message holds one tappable link that opens a browser
 * screen. Its close button dismisses the dialog, and its confirm button hands the choice to the
 * CancelListener passed in. setupViews routes both buttons to the fragment's own onClick, builds
 * the link span, and sets the movement method before the text. The confirm branch does not dismiss
 * the dialog itself.
 */
package app.account

import CashDialogBindings.CancelDialogBinding
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.BaseViewBindingDialogFragment
import app.permission.ViewUtils
import EeeEeee7980.ColorClickableSpan
import RentaNix.BrowserActivity
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R

class CancelDialogFragment(
    val cancellationListener: CancelListener
) : BaseViewBindingDialogFragment<CancelDialogBinding>(), View.OnClickListener {

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun setupViews() {
        ViewUtils.WindowHelper.applyStatusBarStyle(requireActivity(),false)

        binding.closeButton.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)

        // SpannableString lets a span be attached; if indexOf finds no marker, the start becomes 0
        // and the end -1, and setSpan throws.
        val dialogText = SpannableString(getString(R.string.cancel_dialog_message))
        val linkColor = Color.parseColor(StringDecoder.decode("",""))

        // The link covers the text between the two marker strings
        dialogText.setSpan(
            object : ColorClickableSpan(linkColor) {
                override fun onClick(widget: View) {
                    // Opens BrowserActivity with a decoded address; requireContext throws if the
                    // fragment is no longer attached.
                    BrowserActivity.start(
                        requireContext(),
                        StringDecoder.decode("", ""),
                        false
                    )
                }
            },
            dialogText.indexOf(
                StringDecoder.decode("",""),
                0, false
            ) + 1,
            dialogText.indexOf(
                StringDecoder.decode("",""),
                0, false
            ),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan; the
        // transparent highlight below hides the press shading.
        binding.messageText.movementMethod = LinkMovementMethod.getInstance()
        binding.messageText.highlightColor = Color.TRANSPARENT
        binding.messageText.setText(dialogText)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CancelDialogBinding {
        return CancelDialogBinding
            .inflate(inflater,container,false)
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when (v?.id) {
           R.id.closeButton -> dismissAllowingStateLoss()

            R.id.confirmButton ->
                cancellationListener.onCancelRequested()

        }
    }

}
