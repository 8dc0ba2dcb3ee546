package app.bus

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import animation.createPulseAnimator
import animation.startUntilDestroyed
import app.splash.BaseFragment
import EeeEeee7980.ColorClickableSpan
import app.ui.binding.PolicyDialogBinding
import neo.android.ctscroge.tjb.R

class PolicyDialogFragment : BaseFragment<PolicyDialogBinding>(), View.OnClickListener {

    override fun getDimAmount(): Float = 0.85f

    override fun getHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun setupViews() {
        setOutsideTouchCancelable(false)
        setCancelable(false)

        val privacyPolicySpan = SpannableString(getString(R.string.A3xAxx477xx))

        val firstLinkPart = getString(R.string.BaaB7347aaa)
        if (privacyPolicySpan.contains(firstLinkPart)) {
            val firstLinkClickSpan = object : ColorClickableSpan(
                resources.getColor(R.color.A3xAxx477xx),
            ) {
                override fun onClick(widget: View) {
                    showErrorDialog()
                }
            }

            privacyPolicySpan.setSpan(
                firstLinkClickSpan,
                privacyPolicySpan.indexOf(firstLinkPart),
                privacyPolicySpan.indexOf(firstLinkPart) + firstLinkPart.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        val secondLinkPart = getString(R.string.Bh530hhBh3h)
        if (privacyPolicySpan.contains(secondLinkPart)) {
            val secondLinkClickSpan = object : ColorClickableSpan(
                resources.getColor(R.color.A3xAxx477xx),
            ) {
                override fun onClick(widget: View) {
                    showNetworkErrorDialog()
                }
            }

            privacyPolicySpan.setSpan(
                secondLinkClickSpan,
                privacyPolicySpan.indexOf(secondLinkPart),
                privacyPolicySpan.indexOf(secondLinkPart) + secondLinkPart.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        binding.messageText.movementMethod = LinkMovementMethod.getInstance()
        binding.messageText.highlightColor = Color.TRANSPARENT
        binding.messageText.text = privacyPolicySpan

        createPulseAnimator (binding.agreeButton).startUntilDestroyed(this)
        binding.agreeButton.setOnClickListener(this@PolicyDialogFragment)
        binding.disagreeButton.setOnClickListener(this@PolicyDialogFragment)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PolicyDialogBinding {
        return PolicyDialogBinding.inflate(inflater, container, false)
    }

    override fun onClick(v: View?) {
        if (v == binding.agreeButton) {
            v?.isClickable = false
            setStateError()
            dismissAllowingStateLoss()
        } else if (v == binding.disagreeButton) {
            v?.isClickable = false
            setStateEmpty()
            dismissAllowingStateLoss()
        }
    }

}
