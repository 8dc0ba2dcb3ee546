/*
 * A full-screen dialog that tracks rewarded ads watched toward a limit and lets the user withdraw
 * once the count reaches that limit. setupViews reads the task from the arguments and seeds the
 * view model's coin, count and limit flows from WalletRepository. Two collectors that run only
 * while the dialog is resumed redraw the progress bar from those flows. Below the limit, withdraw
 * requests an ad that AdLoadListener shows with RewardAdCallback, whose report step starts a
 * server task, and a LocalTaskCompletedMessage subscription then re-reads the count. A
 * self-restarting countdown, kept in WalletRepository.lastTime, calls decrementAdCount when a
 * window expires below the limit.
 */
package app.wallet.withdraw

import ad.core.AdShowCallback
import ad.core.AdShowable
import ad.core.assertStrings
import ad.loader.AdListener
import ad.loader.AdSlotManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.EventReporter as MessageUtils
import analytics.EventReporter
import app.config.BaseBindingDelegate
import app.databinding.RewardCountdownBinding
import app.permission.WindowHelper as DisplayUtils
import app.error.ApiError
import app.localtask.LocalTaskCompletedMessage
import app.money.TaskManagerImpl
import app.permission.CountdownTimer
import app.permission.ToastUtils
import app.permission.ViewUtils
import app.reward.task.ServerTaskParams
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.text2.StringDecoder as Strings
import app.time.TimeSync
import app.permission.ToastUtils as ToastHelper
import com.obnelia.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

class CashWithdrawDialog : BaseBindingDelegate<RewardCountdownBinding>() {

    /**
     * Filled by setupViews from the arguments; if parsing gives null, coin falls back to 0 and the
     * withdraw callback receives null.
     */
    var taskInfo: WalletItemData? = null

    private val viewModel by viewModels<AdViewModel>()

    override fun getScreenName(): String {
        return Strings.StringDecoder.decode("", "")
    }


    override fun getDimAmount(): Float {
        return 0.85f
    }


    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun setupViews() {
        taskInfo = JsonMapper.parseItem(arguments?.getString(Strings.StringDecoder.decode("", "")))
        viewModel.coinFlow.value = taskInfo?.coin ?: 0

        // Count comes from the repository rather than the arguments, so ads already completed are
        // counted; the limit is the repository constant.
        viewModel.adCountFlow.value = WalletRepository.getAdCount()
        viewModel.adLimitFlow.value = WalletRepository.ADCOUNTLIMIT
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.withdrawButton.setOnClickListener {
            // At or above the limit the dialog closes before handing the task to
            // walletItemListener; if that listener is null nothing further happens.
            if (viewModel.adCountFlow.value >= viewModel.adLimitFlow.value) {
                dismissAllowingStateLoss()
                walletItemListener?.onWalletItemSelected(taskInfo)
            } else {
                EventReporter.postEvent(Strings.StringDecoder.decode("", ""))

                callHostPanel()
                // Loading is tied to this dialog's lifecycleScope; the result arrives in
                // AdLoadListener.
                AdSlotManager
                    .getLazyInstance()
                    .requestAds(
                        2000,
                        listener = AdLoadListener(),
                        scope = lifecycleScope
                    )
            }
        }
        // 进度
        lifecycleScope.launchWhenResumed {
            // repeatOnLifecycle stops collecting when the dialog leaves RESUMED and starts again
            // on resume, so the binding is only written while resumed.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.adCountFlow.collect { count ->
                    binding.countText.text = count.toString()
                    // Float math keeps precision before truncation: count 3 of limit 10 gives 3 *
                    // 100f / 10 = 30. A limit of 0 gives Infinity or NaN, which toInt turns into
                    // Int.MAX_VALUE or 0.
                    binding.progressBar.progress = (count * 100f / viewModel.adLimitFlow.value).toInt()
                    // Once the limit is reached the progress container is hidden; this collector
                    // never shows it again.
                    if (count >= viewModel.adLimitFlow.value) {
                        binding.completeText.text = Strings.StringDecoder.decode("", "")
                        ViewUtils.setGone(binding.progressContainer)
                    }
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Progress is recomputed with the current count, so the bar stays right when only
                // the limit changes.
                viewModel.adLimitFlow.collect { total ->
                    binding.totalText.text = "/" + total
                    binding.progressBar.progress =
                        (viewModel.adCountFlow.value * 100f / total).toInt()
                }
            }
        }

        // Bound to this fragment from STARTED and delivered on Main.immediate; the count written
        // here also drives the count collector above.
        ServiceManager.EventSubscriberFactory.create(EventSubscriber::class.java).subscribe(
            this,
            LocalTaskCompletedMessage::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: LocalTaskCompletedMessage ->
            viewModel.adCountFlow.value = WalletRepository.getAdCount()
            if (viewModel.adCountFlow.value >= viewModel.adLimitFlow.value) {
                ToastHelper.report("", "", ToastUtils)
            } else {
                // Remaining tasks are limit minus count, for example a limit of 10 with count 7
                // shows 3.
                val tips = "" + (viewModel.adLimitFlow.value - viewModel.adCountFlow.value) +
                    "\u4e2a\u4efb\u52a1\u5c31\u80fd\u63d0\u73b0\u4e86\u54e6\uff5e"
                ToastUtils.showToast(tips)
            }
        }

        startCountdown()

        // 加载广告
        ViewUtils.show(binding.adContainer)
        binding.adContainer.loadAd()

    }

    inner class AdLoadListener : AdListener {
        /**
         * The ad is shown only while the fragment has an activity; otherwise the loaded ad is
         * dropped without calling callAffirm.
         */
        override fun onAdLoaded(adFlyweight: AdShowable) {
            activity?.let { act ->
                callAffirm()
                adFlyweight.show2(
                    act,
                    binding.rootLayout,
                    flyweightShowCallback = RewardAdCallback(act)
                )
            }
        }

        override fun onFailure() {
            callAffirm()
            ToastHelper.report("", "", ToastUtils)
        }
    }

    /**
     * callAffirm also runs on ad load, load failure and ad error, so every path back to this
     * screen reaches it.
     */
    override fun onResume() {
        super.onResume()
        callAffirm()
    }

    inner class RewardAdCallback(private val activity: FragmentActivity) : AdShowCallback {
        override fun onAdShown() {
        }

        override fun onAdClosed() {
            // getDimension returns pixels as a float, truncated by toInt before being passed with
            // the status bar height.
            AdSlotManager.getLazyInstance().reloadAd(
                1040,
                DisplayUtils.statusBarHeight(activity),
                resources.getDimension(R.dimen.EEeeee05e)
                    .toInt()
            )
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
            assertStrings(
                "",
                "",
                uuid,
                "",
                "",
                adId,
                "",
                "",
                requestId
            )
            showHint(Strings.StringDecoder.decode("", ""))
            // The reported values pass unchanged into ServerTaskParams; requestId is checked above
            // but not included.
            TaskManagerImpl.startTask(
                Strings.StringDecoder.decode("", ""),
                ServerTaskParams(
                    uuid,
                    slotId,
                    platformId,
                    adId,
                    price,
                    adActivityTime
                )
            )
            // 通知奖励广告已上报
            val message = RewardAdReportedMessage()
            val subscriber = ServiceManager.EventSubscriberFactory.create(EventSubscriber::class.java)
            val name = RewardAdReportedMessage::class.java.name
            // A RewardAdReportedMessage is posted under its class name with a 0L argument.
            MessageUtils.postMessage("", "", name, subscriber, name, message, 0L)
        }
    }

    // 一小时倒计时，到期后未完成的进度清零
    private fun startCountdown() {
        lifecycleScope.launch {
            // A start more than an hour old opens a new window now, so countTime below is never
            // negative.
            if (WalletRepository.lastTime + WalletRepository.ONEHOUR < TimeSync.elapsedSinceBase()) {
                WalletRepository.lastTime = TimeSync.elapsedSinceBase()
            }
            val countTime =
                ((WalletRepository.lastTime + WalletRepository.ONEHOUR - TimeSync.elapsedSinceBase()) / 1000).toInt()
            CountdownTimer.start(
                duration = countTime,
                scope = lifecycleScope,
                onTick = {
                    val newTime =
                        TimeSync.formatDuration(it) + " \u540e\u8fdb\u5ea6\u6e05\u96f6"
                    binding.resetHint.text = newTime
                },
                onFinish = {
                    lifecycleScope.launch {
                        // After a one-second wait the expiry is checked again with <=; if the
                        // window has not fully passed, nothing is reset or restarted.
                        delay(1000)
                        if (WalletRepository.lastTime + WalletRepository.ONEHOUR <= TimeSync.elapsedSinceBase()) {
                            // The views are written directly here, not through the view model
                            // flows.
                            if (WalletRepository.getAdCount() < WalletRepository.ADCOUNTLIMIT) {
                                WalletRepository.decrementAdCount()
                                binding.progressBar.progress = 0
                                binding.countText.text = WalletRepository.getAdCount().toString()
                                binding.totalText.text =
                                    "/" + WalletRepository.ADCOUNTLIMIT
                            }
                            // Whether or not the count changed, the window restarts now and
                            // startCountdown schedules the next hour.
                            WalletRepository.lastTime = TimeSync.elapsedSinceBase()
                            startCountdown()
                        }
                    }
                }
            )
        }
    }


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RewardCountdownBinding {
        // Not attached to the container; the dialog base adds the returned view itself.
        return RewardCountdownBinding.inflate(inflater, container, false)
    }
}
