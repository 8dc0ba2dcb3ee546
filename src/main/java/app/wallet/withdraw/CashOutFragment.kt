/*
 * Shows a cash-out progress dialog that counts ad tasks toward a fixed target of 5 and either
 * completes the withdrawal or drives the user through another rewarded ad. setupViews seeds the
 * view model's coin, progress and target from the argument item and WalletRepository, then two
 * resumed-state collectors keep the progress text, bar and suffix in step with those flows. Each
 * reported rewarded ad starts a server task and posts a WalletEmpty event, and a
 * local-task-completed subscription re-reads the count from the repository. An hourly countdown
 * keyed on WalletRepository's last time and TimeSync rearms itself, and a separate banner ad on
 * slot 1040 loads two seconds after setup.
 */
package app.wallet.withdraw

import adcore.AdEventListener
import ad.core.AdShowable
import app.error.ApiError
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R
import app.config.BaseBindingDelegate
import databinding.DialogCashOutBinding
import app.permission.WindowHelper as DisplayUtils
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.dialog.EventReporter as EventPoster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ad.loader.AdListener
import ad.loader.AdSlotManager
import app.localtask.LocalTaskCompletedMessage
import app.money.TaskManagerImpl as TaskManager
import app.permission.ToastUtils as ToastHelper
import app.reward.task.ServerTaskParams
import app.time.TimeSync
import app.permission.ToastUtils as MessageUtils
import app.permission.CountdownTimer as Countdown
import app.permission.ToastUtils
import app.permission.ViewUtils

/**
 * 提现任务进度弹窗。
 *
 * 进度达到 [AdViewModel.target] 时点击按钮关闭弹窗并回调 [WalletItemListener]；
 * 未达到时拉起广告，广告上报后开始任务。进度每小时检查一次。
 */
class CashOutFragment : BaseBindingDelegate<DialogCashOutBinding>() {

    /** 由参数解析得到的目标提现项。 */
    var cashOutItem: WalletItemData? = null
    /**
     * Scoped to this fragment, so its progress and target flows are what the click handler and
     * both collectors read.
     */
    val viewModel: AdViewModel by viewModels()

    companion object {
        // The amount goes into the arguments bundle, so setupViews reads it back under the same
        // decoded key after the fragment is recreated.
        fun newInstance(cashNum: String?): CashOutFragment {
            val fragment = CashOutFragment()
            val args = android.os.Bundle()
            args.putString(StringDecoder.decode("", ""), cashNum)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun getDimAmount(): Float = 0.85f
    /**
     * -1 is the value of MATCH_PARENT in Android layout params, for both width and height.
     */
    override fun getWidth(): Int = -1
    override fun getHeight(): Int = -1

    override fun setupViews() {
        // A missing argument or one that parses to null leaves cashOutItem null, and the coin then
        // falls back to 0.
        cashOutItem = arguments?.getString(StringDecoder.decode("", "")).parseItem()
        viewModel.coin.value = cashOutItem?.coin ?: 0
        viewModel.progress.value = WalletRepository.getAdCount()
        viewModel.target.value = 5

        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() } // 关闭按钮
        binding.withdrawButton.setOnClickListener { // 达标则提现，否则拉起广告
            // Compares current progress with the target; with target 5, progress 5 dismisses and
            // passes cashOutItem to the listener, while progress 3 goes to the rewarded-ad branch.
            viewModel.progress.value.let { current ->
                if (current >= viewModel.target.value) {
                    dismissAllowingStateLoss()
                    walletItemListener?.let { it.onWalletItemSelected(cashOutItem) }
                } else {
                    MessageUtils.show(StringDecoder.decode("", ""))
                    callHostPanel()
                    // Loads slot 2000 in lifecycleScope, so the request is cancelled when the
                    // fragment's lifecycle ends.
                    AdSlotManager.getLazyInstance().loadAdForSlot(2000, listener = object : AdListener {
                        override fun onAdLoaded(adFlyweight: AdShowable) {
                            val activity = this@CashOutFragment.activity
                            // A null activity means the fragment is no longer attached, so the ad
                            // is dropped rather than shown.
                            if (activity == null) {
                                return
                            }
                            callAffirm()
                            adFlyweight.show(activity, binding.contentLayout, object : AdEventListener {
                                override fun onAdClosed() {
                                    // After the rewarded ad closes, slot 1040 is reloaded, sized
                                    // from the status bar height and the popup ad height
                                    // dimension.
                                    AdSlotManager.getLazyInstance().reloadAd(
                                        1040,
                                        DisplayUtils.statusBarHeight(activity),
                                        resources.getDimension(R.dimen.withdraw_popup_ad_height).toInt())
                                }
                                override fun onAdError(adError: ApiError) {
                                    callAffirm()
                                    ToastHelper.report("", "", ToastUtils)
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
                                    showHint(StringDecoder.decode("", ""))
                                    // Passes the report's ad metadata to the task; requestId is
                                    // received but not forwarded.
                                    TaskManager.startTask(
                                        StringDecoder.decode("", ""), ServerTaskParams(
                                            uuid,
                                            slotId,
                                            platformId,
                                            adId,
                                            price,
                                            adActivityTime
                                        ))
                                    val message = WalletEmpty()
                                    val subscriber = ServiceManager.create(EventSubscriber::class.java)
                                    val name = WalletEmpty::class.java.name
                                    // Posts a fresh WalletEmpty under its class name through an
                                    // EventSubscriber obtained from ServiceManager.
                                    EventPoster.post("", "", name, subscriber, name, message, 0L)
                                }
                                override fun onAdShown() {}
                            })
                        }
                        override fun onFailure() {
                            callAffirm()
                            ToastHelper.report("", "", ToastUtils)
                        }
                    }, scope = lifecycleScope)
                }
            }
        }

        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.progress.collect {
                    binding.progressText.text = "$it"
                    // The Float multiply keeps fractions until the final cast, so progress 3 of
                    // target 5 gives 60 and progress 1 of target 3 gives 33.
                    binding.progressBar.progress = (it * 100F / viewModel.target.value).toInt()
                    // Once the target is reached, the button text changes and hideView is removed.
                    if (it >= viewModel.target.value) {
                        binding.targetText.text = StringDecoder.decode("", "") // 达到进度上限，更改按钮文案
                        ViewUtils.setGone(binding.hideView)
                    }
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.target.collect {
                    binding.targetSuffix.text = "/$it"
                    // Recomputes the bar from the current progress whenever the target changes,
                    // since the progress collector only fires on progress changes.
                    binding.progressBar.progress = (viewModel.progress.value * 100F / it).toInt()
                }
            }
        }

        // 订阅「本地任务完成」事件，刷新进度并提示用户还差多少个任务才能提现
        ServiceManager
            .create(EventSubscriber::class.java)
            .subscribe(
                this,
                LocalTaskCompletedMessage::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false) { _: LocalTaskCompletedMessage ->
                viewModel.progress.value = WalletRepository.getAdCount()
                // Progress was just reloaded from the repository, so this compares the stored
                // count, not a local increment.
                if (viewModel.progress.value >= viewModel.target.value) {
                    ToastHelper.report("", "", ToastUtils)
                } else {
                    // With target 5 and progress 3, the toast says 2 more tasks are needed.
                    val toast = "${viewModel.target.value - viewModel.progress.value}个任务就能提现了哦～"
                    ToastUtils.showToast(toast)
                }
            }

        startCountdown()

        // The loading view spins during a fixed 2-second delay before the banner request; the
        // coroutine is cancelled with the lifecycle.
        ViewUtils.show(binding.loadingView)
        binding.loadingView.start()
        lifecycleScope.launch {
            delay(2000)
            loadAd()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCashOutBinding =
        DialogCashOutBinding.inflate(inflater, container, false)

    override fun onResume() {
        super.onResume()
        callAffirm()
    }

    // ------------ 倒计时（1 小时进度清零）------------

    /** 截止时间 = 上次推进时间 + 1 小时。 */
    fun startCountdown() {
        lifecycleScope.launch {
            // One hour in milliseconds (3,600,000); the division by 1000 below turns the remaining
            // span into seconds for Countdown.
            val targetTime = 1000 * 60 * 60
            // If the previous window has already expired, a new window starts now; with last time
            // 0 and now 4,000,000, the window restarts and tick becomes 3600.
            if (WalletRepository.getLastTime() + targetTime < TimeSync.getElapsedSinceBase()) {
                WalletRepository.setLastTime(TimeSync.getElapsedSinceBase())
            }
            // Example: last time 1,000,000 and now 2,800,000 give (4,600,000 − 2,800,000) / 1000 =
            // 1800 seconds.
            val tick = (WalletRepository.getLastTime() + targetTime - TimeSync.getElapsedSinceBase()) / 1000
            Countdown.start(tick.toInt(), lifecycleScope, { remainPeriod: Int ->
                // 显示当前小时剩余清零倒计时
                binding.hourLabel.text = "${TimeSync.formatDuration(remainPeriod)} 后进度清零"
            }) {
                // 倒计时结束后检查是否到达清零时间
                lifecycleScope.launch {
                    // tick dropped the sub-second remainder, so the deadline can still be slightly
                    // ahead; the one-second wait gives room for the check below.
                    delay(1000)
                    // When the deadline has not been reached, nothing is rearmed and the countdown
                    // stops.
                    if (WalletRepository.getLastTime() + targetTime <= TimeSync.getElapsedSinceBase()) {
                        val currentCount = WalletRepository.getAdCount()
                        if (currentCount < 5) {
                            WalletRepository.decrementAdCount()
                            binding.progressBar.progress = 0
                            binding.progressText.text = "${WalletRepository.getAdCount()}"
                            binding.targetSuffix.text = "/5"
                        }
                        // Moving the last time to now and calling startCountdown again begins the
                        // next one-hour window.
                        WalletRepository.setLastTime(TimeSync.getElapsedSinceBase())
                        startCountdown()
                    }
                }
            }
        }
    }

    /** 拉取广告，成功则显示在 adContainer 中。 */
    fun loadAd() {
        // The request is sized from the withdraw_ad width and height dimensions for slot 1040.
        val lineWidth    = resources.getDimension(R.dimen.withdraw_ad_width).toInt()
        val lineHeight   = resources.getDimension(R.dimen.withdraw_ad_height).toInt()
        AdSlotManager.getLazyInstance().requestAds(
            1040,
            lineWidth,
            lineHeight,
            object : AdListener {
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    ViewUtils.show(binding.adContainer)
                    val defaultWidth = resources.getDimension(R.dimen.withdraw_ad_render_width).toInt()
                    val defaultHeight = resources.getDimension(R.dimen.withdraw_ad_render_height).toInt()
                    // Before showing the loaded ad, slot 1040 is reloaded with the render width
                    // and height dimensions.
                    AdSlotManager.getLazyInstance().reloadAd(1040, defaultWidth, defaultHeight)
                    // requireActivity throws if the fragment is detached when the ad arrives.
                    adFlyweight.show(requireActivity(), binding.adContainer, object : AdEventListener {
                        override fun onAdClosed() {}
                        override fun onAdError(adError: ApiError) {
                            // The container is hidden on a display error, on a report and on a
                            // load failure, so it stays visible only while an ad is up without a
                            // report.
                            ViewUtils.setGone(binding.adContainer)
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
                            ViewUtils.setGone(binding.adContainer)
                        }
                        override fun onAdShown() {}
                    })
                }
                override fun onFailure() {
                    ViewUtils.setGone(binding.adContainer)
                }
            },
            lifecycleScope)
    }
}
