/*
 * Shows a full-screen, non-cancelable dialog where the user watches rewarded ads for coins, with
 * progress counted out of five ads. setupViews starts the enter animation, preloads and requests
 * ads, fills the progress bar and hint, subscribes to task-completion messages and starts a focus
 * poller that pauses or resumes the countdown. A reward-button click loads slot 2000 with the
 * dialog itself as listener, and onAdReported then starts the server task through TaskManagerImpl.
 * When a LocalTaskCompletedMessage for this dialog's taskPosition arrives, progress is redrawn and
 * the coin dialog opens once the fragment is resumed; a non-novice dialog then dismisses itself.
 * Dismissal publishes a NoviceFlag carrying the novice argument.
 */
package app.dialog

import ad.loader.AdSlotManager
import ad.core.AdEventListener
import ad.core.AdShowable
import ad.core.ParamCheck.checkStrings
import ad.loader.AdListener
import ad.loader.AdManager2
import analytics.EventReporter
import animation.createButtonsAnimator
import animation.createDialogEnterAnimator
import animation.createWaveAnimator
import animation.startUntilDestroyed
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.permission.ToastUtils as ErrorReporter
import app.databinding.CoinTaskBinding
import eventbus.EventSubscriber as EventService
import eventbus.ServiceManager as EventSubscriberFactory
import app.error.ApiError as AdError
import app.localtask.LocalTaskCompletedMessage
import app.localtask.LocalNoviceTaskCompletedMessage as NoviceTaskCompletedMessage
import logging.Logger
import app.money.TaskManagerImpl
import app.reward.task.ServerTaskParams
import app.text2.StringDecoder as StringUtil
import app.text2.StringDecoder as Strings
import app.conduct.AppContext
import app.permission.ToastUtils
import app.permission.setGone as gone
import app.permission.show
import app.wallet.withdraw.WalletRepository
import androidx.core.timer.Interval
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obnelia.mobile.ui.core.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ad.core.AdCallback
import ad.core.ParamCheck
import logging.AdLogger
import android.animation.Animator
import android.animation.AnimatorSet
import app.error.ApiError
import EeeEeee7980.ColorClickableSpan
import kotlinx.coroutines.CoroutineScope
import ads.dialog.AdDialogHelper
import android.text.Spanned
import app.permission.ViewUtils
import com.obnelia.mobile.ui.core.createCoinTaskDialog


/**
 * Acts as the listener for slot 2000 loads and for the shown ad's callbacks, so the ad callbacks
 * below run for ads started by the reward button and by TimerFinishLambda.
 */
class CoinTaskDialog : BaseBindingDialogFragment<CoinTaskBinding>(), AdListener,
    AdEventListener {

    /**
     * Checked when this dialog's task completes. While it is null, the coin dialog opens without
     * showing an ad first.
     */
    private var adSlotId: Int? = null

    /**
     * Read once from the arguments written by newInstance, with a decoded fallback when there are
     * no arguments. It is compared with each LocalTaskCompletedMessage.taskPosition.
     */
    private val taskPosition: String by lazy {
        arguments?.getString(Strings.decode("", "")) ?: Strings.decode("", "")
    }

    /**
     * Chooses the screen name used in every event key. It also decides whether showCoinDialog
     * leaves this dialog open, and it is the value published on dismiss.
     */
    private val novice by lazy {
        arguments?.getBoolean(Strings.decode("", "")) ?: false
    }

    /**
     * Created on first use, which is the first onFocusChanged call. That method resumes it on
     * focus gain and pauses it on focus loss.
     */
    private val countdown by lazy {
        Interval(4, 1, TimeUnit.SECONDS)
            .subscribe {
            }
            .finish {
            }
    }

    private var firstResume = true

    companion object Factory {
        /**
         * The values travel in the arguments Bundle so the fragment can read them back after
         * recreation. The keys must match the ones read by taskPosition and novice.
         */
        fun newInstance(taskPosition: String, novice: Boolean = false): CoinTaskDialog {
            val dialog = CoinTaskDialog()
            Bundle().let {
                it.putString(Strings.decode("", ""), taskPosition)
                it.putBoolean(Strings.decode("", ""), novice)
                dialog.arguments = it
            }
            return dialog
        }
    }

    // ----------普通激励视频的回调----------

    override fun onAdClicked() {
    }

    override fun onAdShown() {
    }

    /**
     * Reports load success, calls callAffirm, then shows the ad in rootLayout with this dialog as
     * callback. Without an activity the method returns before showing anything.
     */
    override fun onAdLoaded(adFlyweight: AdShowable) {
        EventReporter.flushEvent(
            StringUtil.concat(
                getScreenName(), "_reward_ad_load_success"
            )
        )
        callAffirm()
        adFlyweight.show2(activity ?: return, binding.rootLayout, this)
    }

    /**
     * Reloads slot 1041 after the ad closes, sized from a dimension resource read through
     * AppContext.context. That context must be non-null or the !! throws.
     */
    override fun onAdClosed() {
        EventReporter.pushEvent(StringUtil.concat(getScreenName(), "_reward_ad_show"))
        AdSlotManager.getInstance()
            .reloadAd(1041, AppContext.context!!.resources.getDimension(R.dimen.F2eeFee921e).toInt(), 0)
    }

    /**
     * Only reports the error. Unlike onFailure, it does not call callAffirm.
     */
    override fun onAdError(adError: AdError) {
        ErrorReporter.report("", "", ToastUtils)
    }

    /**
     * Together with onAdLoaded, this means callAffirm runs whether the slot 2000 load succeeds or
     * fails.
     */
    override fun onFailure() {
        ToastUtils.show(Strings.decode("", ""))
        callAffirm()
    }

    /**
     * Validates the reported ids, queues the event and shows a hint. It then starts the server
     * task for taskPosition with the ad's slot, platform, id, price and activity time; requestId
     * is only checked, not forwarded.
     */
    override fun onAdReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        checkStrings(
            "", "", uuid,
            "", "", adId, "",
            "", requestId
        )
        EventReporter.queueEvent(StringUtil.concat(getScreenName(), "_reward_ad_close"))
        showHint(Strings.decode("", ""))
        TaskManagerImpl.startTask(
            taskPosition,
            ServerTaskParams(
                uuid = uuid, slotId = slotId, platformId = platformId, adId = adId, price = price, adActivityTime = adActivityTime
            )
        )
    }

    /**
     * No dimming is drawn behind the window. With MATCH_PARENT width and height, the dialog covers
     * the screen itself.
     */
    override fun getDimAmount() = 0f

    override fun getScreenName() =
        Strings.decode(if (novice) "" else "", "")

    override fun getHeight() = WindowManager.LayoutParams.MATCH_PARENT

    override fun getWidth() = WindowManager.LayoutParams.MATCH_PARENT

    /**
     * Holds the last focus state seen by WindowFocusPoller and starts as true in setupViews. So
     * the first poll that finds no focus calls onFocusChanged(false) and pauses the countdown.
     */
    private var windowAttached = false
    override fun setupViews() {
        windowAttached = true
        dialog?.window?.apply {
            setType(99)
        }

        // Warms slot 2000, which onRewardClick and TimerFinishLambda later load, and slot 1020.
        AdSlotManager.getInstance().preloadAd(2000)
        AdSlotManager.getInstance().preloadAd(1020)

        // Back presses and outside taps cannot close the dialog. Within this class, it is
        // dismissed only by onCloseClick or showCoinDialog.
        setOutsideTouchCancelable(false)
        isCancelable = false

        val buttonsAnimator = createButtonsAnimator(binding.rewardButton)
        val waveAnim = createWaveAnimator(binding.coinIconLeft, binding.coinIconRight)
        // The button and wave animators start only when the enter animation ends, through
        // InnerAnimatorListener.
        createDialogEnterAnimator(binding.coinLayer).apply {
            addListener(Inner.InnerAnimatorListener(buttonsAnimator, waveAnim, this@CoinTaskDialog))
            start()
        }

        // Keeps the close button hidden for the first 3.5 s. The coroutine is cancelled with
        // lifecycleScope if the dialog is destroyed sooner.
        lifecycleScope.launch {
            delay(3500)
            binding.closeButton.show()
        }

        // Shows slot 1041 in adContainer with no ad callback. A failed load is ignored.
        AdSlotManager.getInstance().requestAds(
            1041, resources.getDimension(R.dimen.G84ggggG8g).toInt(), 0, object : AdListener {
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    adFlyweight.show2(activity ?: return, binding.adContainer, null)
                }

                override fun onFailure() {
                }
            }, lifecycleScope
        )

        binding.rewardButton.setOnClickListener { onRewardClick(it) }

        binding.closeButton.setOnClickListener { onCloseClick(it) }

        // Progress uses integer division of count*100 by 5, so 3 watched ads give 60 and 5 give
        // 100.
        val dataType = WalletRepository.getWithdrawAdCount()
        binding.progressBar.progress = dataType * 100 / 5
        binding.progressText.text = getString(R.string.AnnA465nnn8, dataType, 5)

        if (dataType >= 5) {
            binding.hintText.text = Strings.decode("", "")
        } else {
            // With 2 watched ads, the text is formatted with 3 remaining.
            val spannableString =
                SpannableString(getString(R.string.Apppp491Ap3, (5 - dataType).coerceAtLeast(0)))
            // The first span runs from index 2 to the first marker. If the marker is missing,
            // indexOf returns -1 and setSpan throws, so the formatted text must contain the marker
            // at or after index 2.
            var startIndex = 2
            var endIndex = spannableString.indexOf(Strings.decode("", ""))
            spannableString.setSpan(
                PrivacyLinkSpan(Color.parseColor(Strings.decode("", ""))),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The second span starts 3 characters past the first occurrence of its marker and runs
            // to the end of the text.
            startIndex = spannableString.indexOf(Strings.decode("", "")) + 3
            endIndex = spannableString.length
            spannableString.setSpan(
                TermsLinkSpan(Color.parseColor(Strings.decode("", ""))),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.hintText.text = spannableString
        }

        // Novice completions only redraw progress. Delivery needs at least STARTED and uses
        // Dispatchers.Main.immediate, which runs the handler at once when already on the main
        // thread.
        EventSubscriberFactory.getService(EventService::class.java).subscribe(
            this, NoviceTaskCompletedMessage::class.java.name,
            Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { _: NoviceTaskCompletedMessage ->
            lifecycleScope.launch { updateProgress() }
        }

        // Every completion redraws progress, but only a message for this dialog's taskPosition
        // leads to the coin reward.
        EventSubscriberFactory.getService(EventService::class.java).subscribe(
            this, LocalTaskCompletedMessage::class.java.name,
            Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { service: LocalTaskCompletedMessage ->
            lifecycleScope.launch { updateProgress() }
            if (service.taskPosition == taskPosition) {
                // Show the slot's ad first when it is ready, otherwise play the coin animation directly
                if (adSlotId == null || !AdSlotManager.getInstance()
                        .isAdReadySized(adSlotId!!, 0, 0)
                ) {
                    launchCoinAnimation(service.taskReward)
                } else {
                    // TaskSection.AdLoader opens the coin dialog only after this slot's ad
                    // reports.
                    AdSlotManager.getInstance()
                        .loadAdForSlot(
                            adSlotId!!,
                            listener = TaskSection.AdLoader(this, service),
                            scope = lifecycleScope
                        )
                }
            }
        }

        // repeatOnLifecycle(CREATED) runs the poller from creation until destruction and cancels
        // it when the lifecycle drops below CREATED.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                with(FocusSection.WindowFocusPoller(this@CoinTaskDialog)) { invoke() }
            }
        }
    }

    /**
     * Clickability is switched off first so a second tap cannot start another slot 2000 load while
     * one is pending.
     */
    private fun onRewardClick(v: View) {
        v.isClickable = false

        callHostPanel()

        EventReporter.logEvent(StringUtil.concat(getScreenName(), "_click"))
        EventReporter.reportEvent(StringUtil.concat(getScreenName(), "_reward_ad_trigger"))

        AdSlotManager.getInstance()
            .loadAdForSlot(2000, listener = this, scope = lifecycleScope)
    }

    /**
     * launchWhenResumed holds the coin dialog back while the fragment is paused and shows it after
     * the next resume. The coroutine ends with lifecycleScope.
     */
    private fun launchCoinAnimation(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            showCoinDialog(coinNum)
        }
    }

    /**
     * Hides the button before dismissing. dismissAllowingStateLoss avoids the exception a plain
     * dismiss throws once state has been saved.
     */
    private fun onCloseClick(v: View) {
        EventReporter.logEvent(StringUtil.concat(getScreenName(), "_close"))
        binding.closeButton.gone()
        dismissAllowingStateLoss()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CoinTaskBinding.inflate(inflater, container, false)


    /**
     * WindowFocusPoller calls this only on focus transitions. The first call creates the lazy
     * countdown.
     */
    private fun onFocusChanged(focus: Boolean) {
        if (focus) {
            Logger.log(Strings.decode("", ""))
            countdown.resume()
        } else {
            Logger.log(Strings.decode("", ""))
            countdown.pause()
        }
    }

    /**
     * Publishes after the base dismiss handling, so subscribers learn whether this was the novice
     * variant.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventSubscriberFactory.getService(EventService::class.java)
            .publish(NoviceFlag::class.java.name, NoviceFlag(novice), 0L)
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        }
    }

    /**
     * Waits 100 ms, reads the ad count from WalletRepository.getInstance, and redraws the same
     * bar, text and hint as setupViews. With 4 ads the bar shows 80 and the hint names 1
     * remaining.
     */
    private suspend fun updateProgress() {
        delay(100)
        val repository = WalletRepository.getInstance()
        val adCount = repository.getAdCount()

        val totalToday = 5

        binding.progressBar.progress =
            (adCount * 100) / totalToday
        val text = getString(R.string.AnnA465nnn8, adCount, totalToday)
        binding.progressText.text = text
        if (adCount >= totalToday) {
            binding.hintText.text =
                Strings.StringDecoder.decode( "", "")
        } else {
            val remaining = (totalToday - adCount)
            val fullText = getString(R.string.Apppp491Ap3, remaining.coerceAtLeast(0))
            val spannable = SpannableString(fullText)
            // 第一段高亮从下标 2 开始
            val textColor = Color.parseColor(Strings.StringDecoder.decode("", ""))
            // Same rule as setupViews: the text must contain the marker at or after index 2, or
            // setSpan throws.
            spannable.setSpan(
                ColorSpanOne(textColor),
                2,
                fullText.indexOf(Strings.StringDecoder.decode("", "")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 剩余部分颜色高亮
            val remainColor = Color.parseColor(Strings.StringDecoder.decode("", ""))
            spannable.setSpan(
                ColorSpanTwo(remainColor),
                fullText.indexOf(Strings.StringDecoder.decode( "", "")) + 3,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.hintText.text = spannable
        }
    }

    /**
     * Passes this dialog's dismissListener to the coin dialog, then clears the field so it is
     * handed over only once.
     */
    private fun showCoinDialog(
        coinNum: Int
    ) {
        val dialog = createCoinTaskDialog(coinNum)
        dialog.setOnRewardListener(
            rewardListener
        )
        dialog.setDismissListener2(dismissListener)
        dismissListener = null
        (activity?.supportFragmentManager)?.let {
            AdDialogHelper.showDialog(
                Strings.StringDecoder.decode( "", ""),
                Strings.StringDecoder.decode("", ""),
                it,
                Strings.StringDecoder.decode( "", ""),
                Strings.StringDecoder.decode( "", ""),
                dialog,
                it
            )
        }
        callAffirm()
        callCloseDismiss()
        // Only a non-novice dialog closes itself here. A novice one stays open until closed
        // another way.
        if(!novice){
            dismissAllowingStateLoss()
        }
    }

    /**
     * Colour the two ranges set by updateProgress. Their onClick does nothing.
     */
    class ColorSpanOne(color: Int) : ColorClickableSpan(color) {
        override fun onClick(widget: View) {

        }
    }

    class ColorSpanTwo(color: Int) : ColorClickableSpan(color) {
        override fun onClick(widget: View) {

        }
    }

    /**
     * Runs when the countdown finishes. It hides the countdown text, blocks the reward button and
     * requests slot 2000 with the dialog as listener, the same load onRewardClick starts.
     */
    class TimerFinishLambda(private val fragment:CoinTaskDialog): (Interval, Long) -> Unit {
        override fun invoke(interval: Interval, now: Long) {
            ViewUtils.setInvisible(fragment.binding.countdownText)
            fragment.binding.rewardButton.isClickable = false
            fragment.callHostPanel()
            AdSlotManager.getLazyInstance()
                .requestAds(
                    slotId = 2000,
                    listener = fragment,
                    scope = fragment.lifecycleScope
                )
        }
    }

    /**
     * Shows end minus count, so with end 4 and count 1 the text reads 3.
     */
    class TimerTickLambda(private val fragment:CoinTaskDialog): (Interval, Long) -> Unit {
        override fun invoke(interval: Interval, now: Long) {
            val count = interval.end - interval.count
            fragment.binding.countdownText.text = fragment.getString(R.string.Bjjj612jj7B, count)
        }
    }


    private class FocusSection {
        /**
         * Polls the window focus every 333 ms and reports each change to the dialog.
         */
        class WindowFocusPoller(
            private val dialog: CoinTaskDialog
        ) {
            suspend fun CoroutineScope.invoke() {
                delay(333L)
                // The loop ends only when the enclosing coroutine is cancelled, which takes effect
                // at either delay call.
                while (true) {
                    val currentWindowFocus = dialog.binding.adContainer.hasWindowFocus()
                    AdLogger.log("currentWindowFocus：$currentWindowFocus, windowFocus:${dialog.windowAttached}")
                    // Only transitions are reported, so onFocusChanged sees each gain or loss once
                    // rather than every 333 ms.
                    if (dialog.windowAttached != currentWindowFocus) {
                        if (currentWindowFocus) {
                            dialog.onFocusChanged(true)
                        } else {
                            dialog.onFocusChanged(false)
                        }
                        dialog.windowAttached = currentWindowFocus
                    }
                    delay(333)
                }
            }
        }
    }

    private class TaskSection {
        /**
         * Shows the slot's ad for one completed task. The coin dialog opens with that task's
         * reward only from onAdReported; onFailure and the shown, closed and error callbacks do
         * nothing.
         */
        class AdLoader(
            private val dialog: CoinTaskDialog,
            private val taskMessage: LocalTaskCompletedMessage
        ) : AdListener {
            override fun onFailure() {
            }

            override fun onAdReady(adFlyweight: AdShowable) {
                // Waits until the fragment is resumed and still has an activity before showing the
                // ad in adContainer.
                dialog.lifecycleScope.launchWhenResumed {
                    dialog.activity?.let {
                        adFlyweight.show2(it, dialog.binding.adContainer, object : AdCallback {
                            override fun onAdShown() {
                            }

                            override fun onAdClosed() {
                            }

                            override fun onAdError(adError: ApiError) {
                            }

                            override fun onAdReported(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
                                dialog.launchCoinAnimation(taskMessage.taskReward)
                            }
                        })
                    }
                }
            }
        }

        private class ProgressScope(
            private val dialog: CoinTaskDialog
        ) {
            /**
             * Waits 100 ms, then shows the watched-ad progress and the reward hint.
             */
            suspend fun CoroutineScope.invoke() {
                delay(100)
                val walletRepository = WalletRepository.instance

                val adCount = walletRepository.adCount

                dialog.binding.progressBar.progress = adCount * 100 / 5

                dialog.binding.progressText.text =
                    dialog.getString(
                        R.string.AnnA465nnn8,
                        adCount,
                        5
                    )

                // At 5 or more ads the hint gets fixed text. Otherwise it gets two coloured spans
                // and 5 minus the count as the remaining number.
                if (adCount >= 5) {
                    dialog.binding.hintText.setText(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""))
                } else {
                    val spannable = SpannableString(
                        dialog.getString(
                            R.string.Apppp491Ap3,
                            (5 - adCount).coerceAtLeast(0)
                        )
                    )

                    val firstColor = Color.parseColor(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""))
                    // Same span rules as setupViews: from index 2 to the marker, then from 3 past
                    // the marker to the end. A missing marker makes setSpan throw.
                    spannable.setSpan(
                        FirstLinkSpan(firstColor),
                        2,
                        spannable.indexOf(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    val secondColor = Color.parseColor(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""))
                    spannable.setSpan(
                        SecondLinkSpan(secondColor),
                        spannable.indexOf(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")) + 3,
                        spannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    dialog.binding.hintText.text = spannable
                }
            }

            private class FirstLinkSpan(clickableTextColor: Int) :
                ColorClickableSpan(clickableTextColor) {
                override fun onClick(widget: View) {
                }
            }

            private class SecondLinkSpan(clickableTextColor: Int) :
                ColorClickableSpan(clickableTextColor) {
                override fun onClick(widget: View) {
                }
            }
        }
    }

    private class Inner {
        /**
         * Starts the follow-on animators when the enter animation ends, passing the dialog to
         * startUntilDestroyed. Cancel, start and repeat are ignored.
         */
        class InnerAnimatorListener(
            private val target: Animator,
            private val set: AnimatorSet,
            private val dialog: CoinTaskDialog
        ) : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                // no-op
            }

            override fun onAnimationEnd(animation: Animator) {
                target.startUntilDestroyed(dialog)
                set.startUntilDestroyed(dialog)
            }

            override fun onAnimationCancel(animation: Animator) {
                // no-op
            }

            override fun onAnimationStart(animation: Animator) {
                // no-op
            }
        }
    }

    /**
     * Colour the hint ranges built in setupViews. Their onClick does nothing.
     */
    private class PrivacyLinkSpan(clickableTextColor: Int) :
        ColorClickableSpan(clickableTextColor) {
        override fun onClick(widget: View) {
        }
    }

    private class TermsLinkSpan(clickableTextColor: Int) :
        ColorClickableSpan(clickableTextColor) {
        override fun onClick(widget: View) {
        }
    }
}
