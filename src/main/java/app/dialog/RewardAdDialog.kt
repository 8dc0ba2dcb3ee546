/*
 * Shows a full-screen reward panel that the user cannot cancel. It fades in, plays a staged
 * entrance animation and, when a button is tapped, requests an ad and shows it inside the panel.
 * When the ad is reported, its identifiers start the task for this dialog's task position through
 * TaskManagerImpl, and the dialog starts collecting database flows that drive progress text and
 * animation. A LocalTaskCompletedMessage with the same position closes the dialog. Every dismissal
 * shrinks the panel first, and onDismiss then posts reward, wallet and NoviceFlag events. The
 * coins field is shared state: it is read from arguments, grows with completed tasks and is
 * displayed divided by the task center's scale.
 */
package app.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ad.core.AdEventCallback
import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdSlotManager
import app.databinding.RewardAdBinding
import app.error.ApiError
import eventbus.ServiceManager as AppScopeViewModelProvider
import eventbus.EventSubscriber as EventBusCore
import app.localtask.LocalTaskCompletedMessage
import app.money.RewardMessage
import app.money.TaskManagerImpl
import app.money.scale
import app.permission.AppContextHolder
import app.permission.setInvisible as invisible
import app.permission.show
import app.reward.task.ServerTaskParams
import app.permission.WindowHelper.setFullscreen as setWindowFlag
import app.text2.StringDecoder as Strings
import app.permission.ToastUtils
import app.wallet.withdraw.AppDatabase
import app.wallet.withdraw.WalletEmpty
import com.obnelia.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.view.animation.LinearInterpolator
import app.permission.AdConfig2
import kotlinx.coroutines.delay

class RewardAdDialog: BaseBindingDialogFragment<RewardAdBinding>(), AdListener,
    AdEventCallback {
    companion object {
        /**
         * Puts the coin count and optional task position into the fragment arguments so that
         * setupViews can read them back after recreation. A null position is stored as null and
         * replaced by a default there.
         */
        fun newInstance(
            coinNum:Int,
            taskPosition: String? = null,
        ):RewardAdDialog
        {
            return RewardAdDialog().apply {
                arguments = Bundle().apply {
                    putInt(Strings.decode("", ""),coinNum)
                    putString(Strings.decode("", ""),taskPosition)
                }
            }
        }
    }

    override fun getScreenName(): String {
        return Strings.decode("", "")
    }

    /**
     * Reads the arguments and blocks both outside-touch and back cancellation, so the dialog
     * closes only through its own paths. It then starts the fade-in that leads into the entrance
     * sequence, preloads an ad slot and subscribes to task completion.
     */
    override fun setupViews() {
        val arguments = arguments
        // Missing arguments leave coins at 0.
        coins = arguments?.getInt(Strings.decode("","")) ?:0
        taskPosition = arguments?.getString(Strings.decode("",""))?:Strings.decode("", "")
        setOutsideTouchCancelable(false)
        isCancelable = false
        // Alpha goes from 0.1 to 1.0 over 300 ms. The end listener continues with the
        // scale-and-reveal sequence in LaunchOnAnimationEndListener.
        lifecycleScope.launch {
            binding.contentView.show()
            val animator = ValueAnimator.ofFloat(0.1f,1.0f)
            animator.duration = 300
            animator.addUpdateListener {
                binding.contentView.alpha = animator.animatedValue as Float
            }
            animator.addListener(LaunchOnAnimationEndListener(this@RewardAdDialog))
            animator.start()
        }
        // The click lambda captures this timestamp. For taps at 1000 ms and 1500 ms, the second
        // gives a gap of 500, which is not above 700, so it is skipped; a tap at 1800 ms passes.
        var lastShowTime = 0L
        AdSlotManager.lazyInstance.reloadAd(2000)
        binding.rewardButton.setOnClickListener {
            // Ignore repeated taps within 700 ms
            if (SystemClock.elapsedRealtime() - lastShowTime > 700) {
                lastShowTime = SystemClock.elapsedRealtime()
                // callHostPanel runs before the request. Results come back to this dialog through
                // onAdLoaded, onAdError or onFailure.
                callHostPanel()
                AdSlotManager.lazyInstance.requestAds(2000, listener = this, scope = lifecycleScope)
            }
        }


        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Only completion messages whose taskPosition equals this dialog's position act; all
        // others are ignored. Delivery happens on Main.immediate while the lifecycle is at least
        // STARTED.
        AppScopeViewModelProvider.getViewModel(EventBusCore::class.java).observeEvent(
            this,
            LocalTaskCompletedMessage::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { event: LocalTaskCompletedMessage ->
            if (event.taskPosition == taskPosition) {
                callCloseDismiss()
                callAffirm()
                lifecycleScope.launch {
                    // The overridden dismissAllowingStateLoss below animates before the real
                    // dismissal.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Runs for every dismissal path. It notifies the reward listener and posts three events with
     * zero delay before the base class finishes. RewardMessage carries the current coins total,
     * including any amounts added by updateCoinsTextAfterDelay.
     */
    override fun onDismiss(dialog: DialogInterface) {
        rewardListener?.onReward()
        AppScopeViewModelProvider.getViewModel(EventBusCore::class.java)
            .postEvent(RewardMessage::class.java.name, RewardMessage(coins), 0L)
        AppScopeViewModelProvider.getViewModel(EventBusCore::class.java)
            .postEvent(WalletEmpty::class.java.name, WalletEmpty(), 0L)
        AppScopeViewModelProvider.getViewModel(EventBusCore::class.java)
            .postEvent(NoviceFlag::class.java.name, NoviceFlag(false), 0L)
        super.onDismiss(dialog)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): RewardAdBinding {
        return RewardAdBinding.inflate(inflater, container, false )
    }

    /**
     * The base dismissal is called only from onAnimationEnd, after rewardContainer shrinks from
     * scale 1 to 0 over 300 ms, so the panel visibly collapses before the window goes away.
     */
    override fun dismissAllowingStateLoss() {
        binding.closeButton.invisible()
        val value = ValueAnimator.ofFloat(1f,0f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.rewardContainer.scaleX = value
                binding.rewardContainer.scaleY = value
            }
            duration = 300
            addListener(object :Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    super@RewardAdDialog.dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
        value.start()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the window stays fullscreen after returning from another
        // screen.
        setWindowFlag(requireActivity(), fullscreen = true)
    }
    /**
     * Stored in raw units; the UI always shows coins divided by the task center's scale, so 2500
     * coins at a scale of 100 display as 25.
     */
    var coins: Int = 0
    private fun addCoins(coinNum: Int) {
        coins += coinNum
    }
    private var taskPosition: String = ""
    /**
     * Width and height both match the parent, and together with the 0.9 dim the dialog covers the
     * screen.
     */
    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        return 0.9f
    }

    override fun onAdShown() {
    }

    /**
     * Reloads slot 1040 at the ad_width dimension, so a fresh ad can be loaded after one closes.
     */
    override fun onAdClosed() {
        AdSlotManager.lazyInstance.reloadAd(1040, resources.getDimension(R.dimen.ad_width).toInt(), 0)
    }

    /**
     * Hides the placeholder and shows the ad in rewardContainer with this dialog as the event
     * callback, which is how onAdReported is reached.
     */
    override fun onAdLoaded(adFlyweight: AdShowable) {
        callAffirm()
        binding.placeholderView.invisible()
        adFlyweight.show2(requireActivity(), binding.rewardContainer, this)
    }

    /**
     * Both failure paths show a toast and still call callAffirm, as the success path in onAdLoaded
     * does.
     */
    override fun onAdError(adError: ApiError) {
        ToastUtils.showToast(Strings.decode("", ""))
        callAffirm()
    }

    override fun onFailure() {
        ToastUtils.showToast(Strings.decode("", ""))
        callAffirm()
    }

    /**
     * Copies the reported ad fields, except requestId, into ServerTaskParams and starts the task
     * for taskPosition, then starts both database collectors. Completion later arrives as the
     * LocalTaskCompletedMessage handled in setupViews.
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
        showHint(Strings.decode("", ""))
        TaskManagerImpl.instance.startTask(
            taskPosition,
            ServerTaskParams(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            ) )
        observeRewardEvents()
        observeCoinUpdates()
    }
    /**
     * Requests slot 1041 into adFrame. On load it reloads the same slot for next time and shows
     * the ad with an AdRewardCallback bound to this dialog. Failures are ignored.
     */
    fun loadAd() {
        AdSlotManager.lazyInstance.requestAds(1041, resources.getDimension(R.dimen.ad_width).toInt(), 0, object :
            AdListener {
            override fun onAdLoaded(adFlyweight: AdShowable) {
                binding.adFrame.show()
                // The non-null assertion throws if AppContextHolder has no app context yet.
                AdSlotManager.lazyInstance.reloadAd(1041, AppContextHolder.appContext!!.resources.getDimension(R.dimen.ad_width).toInt(), 0)
                adFlyweight.show2(requireActivity(), binding.adFrame,
                    AdRewardCallback(this@RewardAdDialog))
            }

            override fun onFailure() {
            }
        },lifecycleScope)
    }
    /**
     * Each call launches a separate collection of the cache entry flow into ProgressTextCollector.
     * Because it runs in lifecycleScope, it is cancelled when the fragment's lifecycle is
     * destroyed.
     */
    fun observeRewardEvents() {
        lifecycleScope.launch {
            AppDatabase.cacheEntryDao().observeAll()
                .collect(ProgressTextCollector(this@RewardAdDialog))
        }
    }

    /**
     * Same lifetime rules as observeRewardEvents, but entries feed ProgressAnimationCollector.
     */
    fun observeCoinUpdates() {
        lifecycleScope.launch {
            AppDatabase.cacheEntryDao().observeAll()
                .collect(ProgressAnimationCollector(this@RewardAdDialog))
        }

    }

    /**
     * Waits 250 ms, adds the task reward, then refreshes the text; coins 500 with reward 300
     * become 800, displayed as 800 divided by scale.
     */
    private suspend fun RewardAdDialog.updateCoinsTextAfterDelay(taskCompletedMessage: LocalTaskCompletedMessage) {
        delay(250)
        addCoins(taskCompletedMessage.taskReward)
        binding.coinsText.text = (coins /  TaskManagerImpl.instance.getTaskCenter().scale).toString()

    }

    /**
     * Runs after the fade-in. It sets the coin text, pops rewardLayer, then starts the reward
     * collector and shows the coin icon. Next it fades six views in and starts the coin collector
     * last, so each collector starts only after its stage has finished.
     */
    class LaunchOnAnimationEndListener(private val item: RewardAdDialog) : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            item.lifecycleScope.launch {
                item.apply {
                    binding.coinsText.setText((coins/ TaskManagerImpl.instance.getTaskCenter().scale).toString())
                    
                    binding.rewardLayer.show()

                    // With three values and a linear interpolator, the first 300 ms go from 0.75
                    // to 1.1 and the last 300 ms settle back to 1.0.
                    val animator1 = ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f)
                    animator1.duration = 600
                    animator1.interpolator = LinearInterpolator() // 线性插值器
                    animator1.addUpdateListener { animation ->
                        binding.rewardLayer.scaleX = animator1.animatedValue as Float
                        binding.rewardLayer.scaleY = animator1.animatedValue as Float
                    }

                    // 添加动画监听器
                    animator1.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            observeRewardEvents();
                            binding.coinIcon.show()


                            // Fades the title, icon, background, subtitle, button and close views
                            // from 0.3 to 1.0 in 150 ms.
                            val animator=ValueAnimator.ofFloat(0.3f, 1.0f)
                            animator.duration = 150
                            animator.addUpdateListener { animation ->
                                binding.titleView.alpha = animator.animatedValue as Float
                                binding.iconView.alpha = animator.animatedValue as Float
                                binding.bgView.alpha = animator.animatedValue as Float
                                binding.subtitleView.alpha = animator.animatedValue as Float
                                binding.buttonView.alpha = animator.animatedValue as Float
                                binding.closeView.alpha = animator.animatedValue as Float
                            }
                            animator.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    observeCoinUpdates()
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }
                            })
                            animator.start()

                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    animator1.start()
                }
            }

        }

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }
}
