/*
 * A full-screen dialog that offers a reward ad, starts a server task for the ad that was watched,
 * and shows the coin reward when that task reports completion. Tapping the reward button requests
 * an ad with this dialog as the listener. The loaded ad is rendered with this dialog as its show
 * callback. The ad report then starts the task under taskPosition, and a matching
 * LocalTaskCompletedMessage leads to showCoinReward. showCoinReward starts a four-second
 * countdown, which handleFocusChange pauses and resumes. Creating the dialog through newInstance
 * is needed so that taskPosition and novice come from its arguments.
 */
package app.dialog

import ad.core.AdEventListener
import logging.AdLogger
import ad.core.AdShowable
import analytics.EventReporter
import app.permission.ToastUtils as ErrorReporter
import app.error.ApiError
import ad.loader.AdListener
import ad.loader.AdSlotManager
import app.localtask.LocalTaskCompletedMessage
import app.localtask.LocalNoviceTaskCompletedMessage as NoviceTaskCompletedMessage
import app.money.TaskManagerImpl
import app.reward.task.ServerTaskParams
import app.text2.StringDecoder as Strings
import app.wallet.withdraw.AppDatabase
import com.blankj.utilcode.util.ConvertUtils
import com.obnelia.mobile.ui.core.R
import app.permission.AppContextHolder
import app.permission.AppContextHolder as AppKit
import app.permission.setGone as gone
import app.permission.show
import databinding.CashDialogBinding
import logging.Logger
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.permission.ToastUtils
import events.EventNameBuilder

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.timer.Interval
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardAdDialog4 : BaseBindingDialogFragment<CashDialogBinding>(), AdEventListener, AdListener {
    /**
     * Public flag, set to true once setupViews runs.
     */
    var adVisible: Boolean = false
    private var adPositionId: Int? = null
    /**
     * Read lazily from the arguments written by newInstance, with a fallback when none are set. It
     * is matched against completion messages and passed to TaskManagerImpl.startTask.
     */
    private val taskPosition: String by lazy {
        arguments?.getString(Strings.decode("", "")) ?: Strings.decode("", "")
    }

    /**
     * Chooses the screen name and is forwarded in the NoviceFlag event posted on close. It is
     * false when there are no arguments.
     */
    private val novice: Boolean by lazy {
        arguments?.getBoolean(Strings.decode("", "")) ?: false
    }

    /**
     * Four ticks one second apart. Each tick goes to CountdownTextUpdater and the end goes to
     * TimerFinishClicker. Because it is lazy, the first call to showCoinReward or
     * handleFocusChange builds it.
     */
    private val countdownInterval: Interval by lazy {
        Interval(4, 1, TimeUnit.SECONDS).apply {
            subscribe(CountdownTextUpdater(this@RewardAdDialog4)).finish(TimerFinishClicker(this@RewardAdDialog4))
        }
    }

    /**
     * This name is the prefix of every event name built below, so for example "_click" is appended
     * to it.
     */
    override fun getScreenName(): String {
        return Strings.decode(if (novice) "" else "", "")
    }
    override fun getWidth(): Int = -1
    override fun getHeight(): Int = -1
    override fun getDimAmount(): Float = 0.9f

    companion object {

        /**
         * Writes the same keys that the lazy taskPosition and novice properties read back.
         */
        fun newInstance(taskPosition: String, novice: Boolean = false) =
            RewardAdDialog4().apply {
                arguments = Bundle().apply {
                    putString(Strings.decode("", ""), taskPosition)
                    putBoolean(Strings.decode("", ""), novice)
                }
            }
    }


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CashDialogBinding.inflate(inflater, container, false)

    /**
     * Only the first onResume clears this flag. Later resumes do nothing in this class.
     */
    var firstResume: Boolean = true

    override fun onResume() {
        super.onResume()
        // 先判断isFirstResume
        if (firstResume) {
            firstResume = false
            return
        }
    }

    /**
     * Copies the animator's current value, from 0.1 to 1, into glowView's alpha.
     */
    private fun updateAlpha2(fragment: RewardAdDialog4, animation: ValueAnimator, it: ValueAnimator) {
        fragment.binding.glowView.alpha = animation.animatedValue as Float
    }

    /**
     * Starts the reward-state observer, the glow fade-in, the event subscriptions and the focus
     * polling. Everything here is tied to lifecycleScope, so it all stops when the dialog is
     * destroyed.
     */
    override fun setupViews() {
        adVisible = true
        // 99 即 WindowManager.LayoutParams.LAST_APPLICATION_WINDOW
        dialog?.window?.setType(99)
        observeRewardState()
        // Waits until the dialog is resumed, then fades the glow in over 300 ms.
        lifecycleScope.launchWhenResumed {
            binding.glowView.show()
            ValueAnimator.ofFloat(0.1f, 1f).apply {
                duration = 300
                addUpdateListener { updateAlpha2(this@RewardAdDialog4, this, it) }
                addListener(OverlayAnimatorListener(this@RewardAdDialog4))
                start()
            }
        }
        // 预加载广告
        AdSlotManager.getInstance().preloadAd(2000)
        // Neither back nor an outside tap closes the dialog, so onCloseClick is the only shown
        // exit.
        setOutsideTouchCancelable(false)
        setCancelable(false)

        binding.apply {
            rewardButton.setOnClickListener { onRewardClick(it) }
            closeButton.setOnClickListener { onCloseClick(it) }


            // Both subscriptions deliver on the main thread and only while the dialog is at least
            // STARTED.
            ServiceManager.get(EventSubscriber::class.java)
                .subscribe(
                    this@RewardAdDialog4,
                    NoviceTaskCompletedMessage::class.java.name,
                    Lifecycle.State.STARTED,
                    Dispatchers.Main.immediate,
                    false
                ) { _: NoviceTaskCompletedMessage ->
                    lifecycleScope.launch {
                        delay(1000)
                        TaskManagerImpl.refreshTaskStats()
                    }

                }
            ServiceManager.get(EventSubscriber::class.java)
                .subscribe(this@RewardAdDialog4, LocalTaskCompletedMessage::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { it: LocalTaskCompletedMessage ->

                    lifecycleScope.launch {
                        // Waits ten seconds here, against one second for the novice message,
                        // before refreshing the task stats.
                        delay(10000)
                        TaskManagerImpl.refreshTaskStats()
                    }
                    // 看下有没有对应的广告，有的话为加倍弹窗添加广告
                    if (it.taskPosition == this@RewardAdDialog4.taskPosition) {
                        val id = adPositionId
                        // Both sizes are passed as 0. If there is no id or no ready ad, the coins
                        // are shown at once.
                        if(id != null && AdSlotManager.getInstance().isAdReadySized(id, 0 , 0)) {
                            AdSlotManager.getInstance().requestAds(id, listener = AdLoadedLaunchListener(this@RewardAdDialog4, it), scope = lifecycleScope)
                        } else {
                            showCoinReward(it.taskReward)
                        }
                    }

                }
        }

        // repeatOnLifecycle runs the poll task while the lifecycle is at least CREATED and cancels
        // it when the dialog is destroyed.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) { WindowFocusPollTask(this@RewardAdDialog4).run() }
        }
    }

    /**
     * Shows the coin text 16 dp above txId, waits 500 ms, then starts the countdown.
     * launchWhenResumed holds all of this back while the dialog is not resumed.
     */
    fun showCoinReward(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            binding.txId.visibility = View.VISIBLE
            ToastUtils.showReward("获得${coinNum}金币", binding.txId.x, binding.txId.y - ConvertUtils.dp2px(16f))
            delay(500)
            countdownInterval.startWithScope(lifecycleScope)
        }

    }

    private fun createPulseAnimator(vararg buttonViews: View): Animator = ValueAnimator.ofFloat(1f, 1.1f).apply {
        addUpdateListener { animator ->
            scaleViews(buttonViews, animator)
        }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 500
    }

    private fun scaleViews(buttonViews: Array<out View>, animator: ValueAnimator) {
        (animator.animatedValue as Float).run {
            buttonViews.forEach {
                it.scaleX = this
                it.scaleY = this
            }
        }
    }

    /**
     * callAffirm is called on load failure as well as in onAdLoaded, so both outcomes of the
     * request made in onRewardClick reach it.
     */
    override fun onFailure() {
        ToastUtils.show(Strings.decode("", ""))
        callAffirm()
    }

    // 奖励广告加载成功
    override fun onAdLoaded(adFlyweight: AdShowable) {
        callAffirm()
        // 上报加载成功事件
        EventReporter.loadSuccessEvent(EventNameBuilder.build(getScreenName(), "_reward_ad_load_success"))

        // 渲染广告
        activity?.let {
            // Passing this dialog as the show callback routes the later ad events back into the
            // override methods below.
            adFlyweight.show2(
                it,
                binding.adContainer,
                flyweightShowCallback = this
            ) //渲染广告
        }

        // Preloads the id that onAdClosed may request later.
        AdSlotManager.getInstance().preloadAd(1020)

    }

    private fun onRewardClick(view: View) {
        // Blocks repeated taps. Nothing in this class makes the button clickable again.
        view.isClickable = false
        callHostPanel()

        // 上报奖励广告点击上报事件
        EventReporter.recordUiEvent(EventNameBuilder.build(getScreenName(), "_click"))
        // 上报奖励广告触发事件
        EventReporter.triggerEvent(EventNameBuilder.build(getScreenName(), "_reward_ad_trigger"))

        // 请求奖励广告
        AdSlotManager.getInstance().requestAds(2000, listener = this, scope = lifecycleScope)

    }

    /**
     * The width comes from a dimension resource and the height is 0. The ad renders into
     * overlayContainer with no show callback, and a failure is ignored.
     */
    fun loadOverlayAd() {
        AdSlotManager.getInstance().requestAds(
            1041,
            resources.getDimension(R.dimen.overlay_ad_width).toInt(),
            0,
            object : AdListener {
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    // 渲染广告
                    activity?.let {
                        adFlyweight.show2(
                            it,
                            binding.overlayContainer,
                            flyweightShowCallback = null
                        ) //渲染广告
                    }
                }

                override fun onFailure() {
                }
            },
            scope = lifecycleScope
        )
    }

    private fun onCloseClick(view: View) {
        // 上报奖励广告关闭上报事件
        EventReporter.recordUiEvent(EventNameBuilder.build(getScreenName(), "_close"))

        // Hides the close button before dismissing, so it cannot be tapped again.
        // dismissAllowingStateLoss still dismisses after the state has been saved.
        binding.closeButton.gone()
        val event = NoviceFlag(novice)
        ServiceManager.get(EventSubscriber::class.java).post(NoviceFlag::class.java.name, event, 0L)
        dismissAllowingStateLoss()
    }

    override fun onAdShown() {
    }

    /**
     * Reloads with the same width that loadOverlayAd uses. The app context must already be set, or
     * the !! throws.
     */
    override fun onAdClosed() {
        EventReporter.showEvent(EventNameBuilder.build(getScreenName(), "_reward_ad_show"))
        // 展示成功后才进行预加载
        AdSlotManager.getInstance().reloadAd(1041, AppContextHolder.appContext!!.resources.getDimension(R.dimen.overlay_ad_width).toInt(), 0)

        // 5秒后判断是否需要展示悬浮广告
        lifecycleScope.launch {
            // After five seconds, and only when AdGate refuses, the overlay ad is requested
            // through OverlayAdListener.
            delay(5000)
            if (!AdGate.isAllowed()) {
                EventReporter.triggerEvent(EventNameBuilder.build(getScreenName(), "_overlap_ad_trigger"))
                AdSlotManager.getInstance().requestAds(
                    1020,
                    listener = OverlayAdListener(this@RewardAdDialog4),
                    scope = lifecycleScope
                )
            }
        }

    }

    override fun onAdError(adError: ApiError) {
        ErrorReporter.report("", "", AppKit)
    }

    /**
     * Logs the ad and reports the close. It then starts the task for this dialog's taskPosition
     * with the ad's uuid, slot, platform, id, price and activity time.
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
        AdLogger.log("", "", uuid, "", "", adId, "", "", requestId)
        EventReporter.closeEvent(EventNameBuilder.build(getScreenName(), "_reward_ad_close"))
        showHint(Strings.decode("", ""))
        TaskManagerImpl.startTask(
            taskPosition,
            ServerTaskParams(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )
    }

    /**
     * Every emission of the cache table goes to ProgressCollector for as long as the dialog's
     * scope is alive.
     */
    fun observeRewardState() {
        lifecycleScope.launch {
            AppDatabase.cacheEntryDao().observeAll()
                .collect(ProgressCollector(this@RewardAdDialog4))
        }
    }

    /**
     * Pausing the countdown while the window has lost focus stops it from running out unseen.
     * Regaining focus continues from the tick where it stopped.
     */
    fun handleFocusChange(focused: Boolean) {
        if (focused) {
            Logger.d(Strings.decode("", ""))
            countdownInterval.resume()
        } else {
            Logger.d(Strings.decode("", ""))
            countdownInterval.pause()
        }
    }

}
