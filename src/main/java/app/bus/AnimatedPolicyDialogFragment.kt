package app.bus

import android.animation.ValueAnimator
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import adsdk.AdSdkHolder
import animation.startUntilDestroyed
import app.envcheck.ConsentManager
import app.permission.show
import app.splash.PrivacyBaseDialog
import EeeEeee7980.ColorClickableSpan
import EeeEeee7980.SpanClickMovementMethod
import app.ui.binding.AnimatedPolicyDialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R

class AnimatedPolicyDialogFragment : PrivacyBaseDialog<AnimatedPolicyDialogBinding>(), View.OnClickListener {

    override fun getHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0.85f

    override fun setupViews() {
        setOutsideTouchCancelable(false)
        setCancelable(false)

        val privacyPolicySpan = SpannableString(getString(R.string.A658ffff8fA))

        val firstLinkPart = getString(R.string.BaaB7347aaa)
        if (privacyPolicySpan.contains(firstLinkPart)) {
            val firstLinkClickSpan = object : ColorClickableSpan(
                resources.getColor(R.color.A3xAxx477xx),
            ) {
                override fun onClick(widget: View) {
                    showPrivacyPolicy()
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
                    showUserPolicy()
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

        binding.messageText.movementMethod = SpanClickMovementMethod(
            {

            },
            {
                AdSdkHolder.getInstance().showAd()
                if (ConsentManager.canShowAds()) {
                    onAgreeClicked()
                    dismissAllowingStateLoss()
                }
            },
        )

        ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { animator ->
                binding.agreeButton.apply {
                    scaleX = animator.animatedValue as Float
                    scaleY = animator.animatedValue as Float
                }
            }

            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 550
            startUntilDestroyed(this@AnimatedPolicyDialogFragment)
        }

        binding.adButton.setOnClickListener(this@AnimatedPolicyDialogFragment)
        binding.agreeButton.setOnClickListener(this@AnimatedPolicyDialogFragment)
        binding.disagreeButton.setOnClickListener(this@AnimatedPolicyDialogFragment)

        binding.messageText.movementMethod = LinkMovementMethod.getInstance()

        AdSdkHolder.getInstance().showAd()

        if (ConsentManager.canShowAds()){
            // Reveal the delayed button after five seconds
            lifecycleScope.launch {
                delay(5000)

                binding.delayedButton.show()
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AnimatedPolicyDialogBinding {
        return AnimatedPolicyDialogBinding.inflate(inflater, container, false)
    }

    override fun onClick(v: View?) {
        if (v == binding.adButton) {
            AdSdkHolder.getInstance().showAd()

            if (ConsentManager.canShowAds()){
                v?.isClickable = false
                onAgreeClicked()
                dismissAllowingStateLoss()
            }


        } else if (v == binding.agreeButton) {
            v?.isClickable = false
            onAgreeClicked()
            dismissAllowingStateLoss()
        } else if (v == binding.disagreeButton) {
            v?.isClickable = false
            onDisagreeClicked()
            dismissAllowingStateLoss()
        }
    }
}
