/*
 * Runs a two-ad flow behind one dialog. setUpViews shows progress text, fades in the overlay after
 * 500 ms, and only then enables the confirm button and starts its icon's pulse. A tap shows a
 * spinner and requests slot 1023; that ad, if any, shows in adLayout, and any end of it calls
 * showResultDialog2, as does a failed load. showResultDialog2 shows the waiting dialog and
 * requests slot 2002, whose end or failure opens the result activity for request 1012; a matching
 * result shows the start dialog and dismisses this one.
 */
package app.ads.overlay

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.OverlayAdBinding
import sound.SoundManager
import events.EventNameBuilder
import analytics.EventReporter
import ad.core.AdShowable
import ad.core.AdEventListener as AdShowListener
import ad.loader.AdListener
import ad.loader.AdSlotManager
import app.permission.ToastUtils as ToastHelper
import app.config.AppConfigManager
import app.config.BaseScreenActivity
import app.config.BaseViewBindingDialogFragment
import ad.core.ActivityTracker as ForegroundTracker
import app.money.TaskManagerImpl
import app.progress2.SpinnerDialogFragment
import app.text2.StringDecoder
import app.permission.ToastUtils
import app.ui.ext.hide as gone
import app.ui.ext.invisible
import app.permission.show
import androidx.lifecycle.lifecycleScope
import com.obnelia.mobile.ui.core.R
import app.ads.overlay.AdOverlayActivity as NoviceResultActivity
import com.obnelia.mobile.ui.core.showStartDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdLoadingDialog : BaseBindingDialog<OverlayAdBinding>() {

    // Set once the result dialog flow has started; the overlap ad is then no longer shown
    private var adShown = false
    // Set once the overlap ad request has finished, successfully or not
    private var adLoaded = false
    private val loadingDialog by lazy { SpinnerDialogFragment() }
    private val resultDialog: BaseViewBindingDialogFragment<*> by lazy { AdWaitingDialog() }
    private var pulseAnimator: Animator? = null

    /**
     * Starts the reward task with the string chosen below and the cached status, then opens the
     * result activity.
     */
    override fun openResultPage() {
        val adInfo = FirstTaskManager.Companion.loadAdRecord()
        // A missing record counts as price 0, so only a price above 3000000 takes the first
        // string; exactly 3000000 takes the second.
        val taskIndex = if ((adInfo?.price ?: 0) > 3000000) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        
        val taskManager = TaskManagerImpl.Companion
        taskManager.getRewardReporter().startTask(taskIndex, FirstTaskManager.Companion.cachedStatus)
        
        lifecycleScope.launch {
            val installer = InstallerImpl()
            installer.initAds()
        }
        
        val intent = Intent(requireActivity(), NoviceResultActivity::class.java)
        // Request code 1012 is what onActivityResult matches.
        startActivityForResult(intent, 1012)
    }

    private fun finishAdActivity() {
        val activity = ForegroundTracker.Companion.getInstanceLazy().currentActivity
        if (activity !is BaseScreenActivity) {
            activity?.finish()
        }
    }

    /**
     * The decoded screen name is passed with each event suffix to EventNameBuilder.
     */
    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    /**
     * -1 equals ViewGroup.LayoutParams.MATCH_PARENT, used here for both width and height.
     */
    override fun getWidthParam(): Int {
        return -1
    }

    override fun getHeightParam(): Int {
        return -1
    }

    /**
     * No dim behind the dialog, and a 48 dp top margin.
     */
    override fun getTopMarginDp(): Int {
        return 48
    }

    override fun setUpViews() {
        setOutsideTouchCancelable(false)
        setCancelable(false)

        // Set progress
        val percent = AppConfigManager.getAdSettings().progress
        // Whole hundreds are divided as integers and others as floats, so with a stepDivisor of
        // 100, 6600 shows "66" rather than "66.0", and 6660 shows "66.6".
        if (percent % 100 == 0) {
            val displayProgress = percent / AppConfigManager.getAdSettings().stepDivisor
            binding.progressView.setProgressText(displayProgress.toString(), false)
        } else {
            val displayProgress = percent.toFloat() / AppConfigManager.getAdSettings().stepDivisor.toFloat()
            binding.progressView.setProgressText(displayProgress.toString(), false)
        }

        // The sound plays only when the value is exactly 6660.
        if (percent == 6660) {
            SoundManager.Companion.play(R.raw.progress_sound)
        }

        // Start layout animation
        lifecycleScope.launch {
            delay(500)
            binding.fadeOverlay.show()

            val fadeAnim = ValueAnimator.ofFloat(0.2f, 1.0f).apply {
                duration = 150
                addUpdateListener { binding.fadeOverlay.alpha = it.animatedValue as Float }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // The button becomes clickable only after the fade has ended.
                        binding.confirmButton.isClickable = true
                        val pulseAnim = createPulseAnimator(binding.iconView)
                        pulseAnimator = pulseAnim
                        pulseAnim.start()
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            fadeAnim.start()
        }

        // Confirm button click
        binding.confirmButton.setOnClickListener {
            // Blocks a second tap from sending a second request; the failure paths make it
            // clickable again.
            binding.confirmButton.isClickable = false
            pulseAnimator?.cancel()
            binding.closeButton.gone()
            lifecycleScope.launch {
                // The spinner is shown before the request and dismissed in both of its callbacks.
                loadingDialog.show(requireActivity().supportFragmentManager, null)
                loadOverlayAd()
            }
        }

        setOutsideTouchCancelable(false)
        setCancelable(false)
    }

    private fun createPulseAnimator(vararg viewArray: View?): Animator {
        // Scales between 1.0 and 1.1, reversing every 500 ms with no end; it stops only when
        // cancelled on tap or in onDestroyView.
        return ValueAnimator.ofFloat(1.0f, 1.1f).apply {
            addUpdateListener { animator: ValueAnimator ->
                val scale = animator.animatedValue as Float
                for (view in viewArray) {
                    view!!.scaleX = scale
                    view.scaleY = scale
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
    }

    private fun loadOverlayAd() {
        EventReporter.reportEvent(
            EventNameBuilder.build(getScreenName(), "_novice_overlap_ad_trigger")
        )
        val adManager = AdSlotManager.getInstance()
        adManager.requestAds(1023, listener = object : AdListener {
            override fun onAdLoaded(ad: AdShowable) {
                adLoaded = true
                loadingDialog.dismissAllowingStateLoss()
                EventReporter.reportLoadSuccess(
                    EventNameBuilder.build(getScreenName(), "_novice_overlap_ad_load_success")
                )
                val activity = ForegroundTracker.Companion.getInstanceLazy().currentActivity
                // With no current activity, nothing is shown and the flow stays on this dialog.
                activity?.let {
                    // Once the result flow has begun, a late overlap ad is dropped without being
                    // shown.
                    if (!adShown) {
                        ad.show2(it, binding.adLayout, object : AdShowListener {
                            override fun onAdShow() {}
                            override fun onAdClick() {}
                            // Skip, completion and error all move on to the result dialog.
                            override fun onAdSkip() {
                                showResultDialog2()
                            }
                            override fun onAdComplete() {
                                showResultDialog2()
                            }
                            override fun onAdError(errorMsg: String?, code: Int) {
                                showResultDialog2()
                            }
                        })
                    }
                }
            }

            override fun onFailure() {
                adLoaded = true
                loadingDialog.dismissAllowingStateLoss()
                binding.confirmButton.isClickable = true
                // The result dialog opens directly when the overlap ad fails, unless it has
                // already opened.
                if (!adShown) {
                    showResultDialog2()
                }
            }
        }, scope = lifecycleScope)
    }

    private fun showResultDialog2() {
        // First closes the foreground activity unless it is a BaseScreenActivity, then marks the
        // flow as started so a late overlap load is ignored.
        finishAdActivity()
        adShown = true
        resultDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        
        lifecycleScope.launch {
            delay(300)
            binding.adLayout.invisible()
        }

        EventReporter.reportEvent(
            EventNameBuilder.build(getScreenName(), "_ad_trigger")
        )

        val adManager = AdSlotManager.getInstance()
        adManager.requestAds(2002, listener = object : AdListener {
            override fun onAdLoaded(ad: AdShowable) {
                EventReporter.reportLoadSuccess(
                    EventNameBuilder.build(getScreenName(), "_ad_load_success")
                )
                // Slots 1024 and 1012 are preloaded as soon as slot 2002 has loaded, before it is
                // shown.
                AdSlotManager.getInstance().preloadAd(1024)
                AdSlotManager.getInstance().preloadAd(1012)

                lifecycleScope.launch {
                    // After 500 ms both dialogs are dismissed, the waiting one only if it is still
                    // added, and the ad is then shown in adLayout.
                    delay(500)
                    loadingDialog.dismissAllowingStateLoss()
                    if (resultDialog.isAdded()) {
                        resultDialog.dismissAllowingStateLoss()
                    }
                    val activity = ForegroundTracker.Companion.getInstanceLazy().currentActivity
                    activity?.let {
                        ad.show2(it, binding.adLayout, object : AdShowListener {
                            override fun onAdShow() {}
                            override fun onAdClick() {}
                            override fun onAdSkip() {
                                // Every way the second ad ends leads to openResultPage.
                                openResultPage()
                            }
                            override fun onAdComplete() {
                                openResultPage()
                            }
                            override fun onAdError(errorMsg: String?, code: Int) {
                                openResultPage()
                            }
                        })
                    }
                }
            }

            override fun onFailure() {
                // On failure the waiting dialog goes, the button becomes usable again, slot 1020
                // is preloaded, and the result activity opens straight away without
                // openResultPage's task start.
                resultDialog.dismissAllowingStateLoss()
                
                ToastHelper.show("", "", ToastUtils)
                
                binding.confirmButton.isClickable = true
                AdSlotManager.getInstance().preloadAd(1020)
                
                val intent = Intent(requireActivity(), NoviceResultActivity::class.java)
                startActivityForResult(intent, 1012)
            }
        }, scope = lifecycleScope)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 1012; any other result leaves this
        // dialog open.
        if (requestCode == 1012 && resultCode == 1012) {
            val activity = requireActivity()
            showStartDialog(activity)
            lifecycleScope.launch {
                // This dialog dismisses itself 300 ms after the start dialog is shown.
                delay(300)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        // The pulse repeats forever, so it is cancelled before the view it scales is destroyed.
        pulseAnimator?.cancel()
        pulseAnimator = null
        super.onDestroyView()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): OverlayAdBinding {
        return OverlayAdBinding.inflate(inflater, parent, false)
    }
}
