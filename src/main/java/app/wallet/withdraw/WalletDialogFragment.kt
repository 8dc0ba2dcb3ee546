/*
 * Shows a full-screen wallet dialog with a two-column grid of withdrawal options, an animated
 * balance readout and, for one user level, a daily-progress tip. The balance flows from
 * WalletRepository.balanceFlow into rateText, once at setup and then on every emission through
 * updateCoinNum. A withdraw click reads the adapter's selected item and repository state to choose
 * among a login prompt, a reward video, a lucky draw, an ad fragment or a plain ad request. Ads go
 * through AdSlotManager with listeners that close the shared loadingDialog. Event-bus
 * subscriptions react to auth and local-task messages, and every dismissal publishes a
 * WalletCloseMessage.
 */
package app.wallet.withdraw

import ad.core.AdShowable
import ad.core.AdCloseListener
import ad.core.show2
import ad.loader.AdListener
import ad.loader.AdSlotManager
import adconfig.AdSlotConfig
import analytics.EventReporter
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account.DialogCallbacks
import app.account.UserSessionManager
import app.config.ActivityDismissListener
import app.config.BaseScreenActivity
import app.config.BaseViewBindingDialogFragment
import app.config.GridSpacingItemDecoration as GridSpacingDecoration
import app.wallet.withdraw.CacheEntry as WithdrawItemData
import app.luckydraw.LuckyDrawDialog
import app.localtask.LocalTaskCompletedMessage
import app.money.TaskManagerImpl
import app.money.scale
import app.navigation.QuizViewModel
import app.navigation.WxLoginHelper
import app.permission.ToastUtils
import app.permission.setGone
import app.permission.show
import app.permission.windowFocusFlow
import app.progress2.SpinnerDialogFragment
import RentaNix.BrowserActivity
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.channel
import com.obnelia.mobile.ui.core.createAdFragment
import com.obnelia.mobile.ui.core.level
import databinding.WalletDialogBinding
import eventbus.EventSubscriber
import eventbus.ServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sound.SoundManager
import app.text2.StringDecoder

class WalletDialogFragment : BaseViewBindingDialogFragment<WalletDialogBinding>(),
    WithdrawItemListener, DialogCallbacks {
    /**
     * Created on first access, so it needs an attached context; this fragment is passed as the
     * WithdrawItemListener, so grid selections call back into onWithdrawItemSelected.
     */
    internal val adapter by lazy {
        WalletV2Adapter(requireContext(), this)
    }

    /**
     * One spinner instance is shared by setupViews and both ad helpers; every dismissal is wrapped
     * in an isAdded check, so a spinner that was never shown is left alone.
     */
    internal val loadingDialog by lazy { SpinnerDialogFragment() }

    /**
     * Null until setupViews runs; requestPinWidget treats null the same as unsupported pinning and
     * returns early.
     */
    private var appWidgetManager: AppWidgetManager? = null
    private var initialized: Boolean = false

    override fun getWidth(): Int = MATCH_PARENT

    /**
     * Order matters here: the widget manager, click handlers and event subscriptions are
     * registered before the first ad is scheduled. The balance collector starts before the
     * synchronous rate text is written, but it only animates once the fragment is resumed.
     */
    override fun setupViews() {
        // 广告加载标志位精准个控制
        lifecycleScope.launch {
            binding.adContainer?.windowFocusFlow()?.collect {

            }
        }

        appWidgetManager = AppWidgetManager.getInstance(requireActivity())

        //不置顶
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)

        //预存第一个激励广告
        AdSlotManager.instance.reloadAd(2000)

        binding.closeButton.setOnClickListener(this::onCloseClick)
        binding.rewardButton.setOnClickListener(this::onRewardClick)
        binding.historyButton.setOnClickListener(this::onHistoryClick)

        // 如果是新手
        if (level == StringDecoder.decode("", "")) {
            binding.tipLayout.show()
            binding.progressBar.max = 7
            binding.progressBar.progress = UserSessionManager.dayCount
            binding.dayCountText.text = UserSessionManager.dayCount.toString()

            binding.coinButton.setOnClickListener(this::onCoinClick)
        } else {
            binding.tipLayout.setGone()
        }

        // 判断是否授权
        ServiceManager.getService(EventSubscriber::class.java).observeEvent(
            this,
            QuizViewModel::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { loginSuccessEvent: QuizViewModel ->
            if (channel == StringDecoder.decode("", "")) {
                WxLoginHelper.handleAuthResponse(requireActivity() as BaseScreenActivity, loginSuccessEvent, this@WalletDialogFragment)
            } else {
                WxLoginHelper.handleAuthResponse(requireActivity() as BaseScreenActivity, loginSuccessEvent, null)
            }
        }

        // Each balance emission is forwarded to updateCoinNum, which animates the text rather than
        // setting it.
        lifecycleScope.launchWhenCreated {
            WalletRepository.balanceFlow.collect {
                updateCoinNum(it)
            }
        }

        // 汇率信息
        binding.rateText.text = (WalletRepository.balanceFlow.value.toFloat() / TaskManagerImpl.taskCenter.scale).toString()


        // 广告内容信息
        lifecycleScope.launchWhenCreated {
            AppDatabase.cacheEntryDao().observeAll().collect {
            }
        }

        binding.recyclerView.adapter = adapter
        val spanCount = 2
        // The same dimension is passed for both spacing arguments, and includeEdge is false,
        // across the two columns.
        val spacing = resources.getDimension(R.dimen.AAy932yyyy3).toInt()
        val includeEdge = false
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                spanCount,
                spacing,
                spacing,
                includeEdge
            )
        )

        binding.withdrawButton.setOnClickListener(this::onWithdrawClick)

        // Without push enabled, an interstitial follows after one second. With push enabled, the
        // channel picks a spinner plus reward ad, a spinner plus interstitial, or a two-second
        // wait with no spinner, and then disablePush is called. That call runs right after the
        // request is issued, not after the ad closes.
        lifecycleScope.launch {
            if (!WalletRepository.isPushEnabled) {
                delay(1000)
                showInterstitialAd(true)
            } else {
                if (channel != StringDecoder.decode("", "")) {
                    if (channel == StringDecoder.decode("", "")) {
                        loadingDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                        delay(1000)
                        showRewardAd(true)
                    } else {
                        loadingDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                        delay(1000)
                        showInterstitialAd(true)
                    }
                } else {
                    delay(2000)
                    showInterstitialAd(false)
                }

                WalletRepository.disablePush()
            }
        }

        // 自定义消息
        ServiceManager.getService(EventSubscriber::class.java).observeEvent(
            this,
            LocalTaskCompletedMessage::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { event: LocalTaskCompletedMessage ->
            lifecycleScope.launch {
                // Each LocalTaskCompletedMessage received from STARTED onward is handled in its
                // own coroutine on the fragment's lifecycleScope, and this fragment is passed as
                // context.
                CompletedMessageHandler(event, this@WalletDialogFragment)
            }
        }
    }

    private fun onCloseClick(view: View?) {
        // Dismissing this way also works after state is saved, and it triggers onDismiss and so
        // the close message.
        dismissAllowingStateLoss()
    }

    private fun onRewardClick(view: View) {
        BrowserActivity.start(requireContext(), StringDecoder.decode("", ""))
    }

    @RequiresApi(Build.VERSION_CODES.O)
    internal fun requestPinWidget() {
        val myProvider = ComponentName(requireActivity(), WalletWidgetProvider::class.java)
        val pinnWidgetSupport = appWidgetManager?.isRequestPinAppWidgetSupported == true
        if (!pinnWidgetSupport) return

        AppWidgetManager.getInstance(requireActivity()).requestPinAppWidget(myProvider, null, null)
        WalletRepository.enableAutoConfig()
    }

    private fun onHistoryClick(view: View?) {
        startActivity(Intent(requireActivity(), WithdrawalRecordActivity::class.java))
    }

    private fun onCoinClick(view: View) {
        // The upload runs on the process-wide scope on IO, so it is not cancelled with this
        // fragment's lifecycle. Only after it returns do the UI steps run on Main.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            WalletRepository.uploadUserStat()

            withContext(Dispatchers.Main) {
                ToastUtils.show(StringDecoder.decode("YlpjdPKLd0524jKLCyFOSApUGNJxan8kgESu5cF9ONY=", ""))

                binding.coinButton.show()
                binding.tipLayout.setGone()

                // A simulated click reuses onRewardClick, so the browser opens through the same
                // path as a real tap.
                binding.rewardButton.performClick()
            }
        }
    }

    internal fun updateCoinNum(it: Int) {
        // The animation waits until the fragment is resumed and uses the same balance/scale
        // formula as the initial rate text.
        lifecycleScope.launchWhenResumed {
            binding.rateText.animText((it.toFloat() / TaskManagerImpl.taskCenter.scale).toBigDecimal())
        }
    }

    /**
     * Checks run in order and the first match returns. First the one-time empower prompt, then an
     * out-of-range selection, then claimed or pending items (ad-count gate or the ad fragment),
     * then unclaimed items (reward video if affordable, otherwise the host panel plus an ad
     * request).
     */
    private fun onWithdrawClick(view: View) {
        if (WalletRepository.shouldShowEmpower()) {
            SoundManager.instance.play(R.raw.Ammmm3A987m)

            val confirmDialogFragment = EmpowerFragment()
            confirmDialogFragment.setEmpowerListener {
                confirmDialogFragment.dismissAllowingStateLoss()
            }
            val fragmentManager = requireActivity().supportFragmentManager
            confirmDialogFragment.show(fragmentManager, StringDecoder.decode("", ""))

            // The prompt is marked as shown right after it is displayed, so the next click moves
            // past this gate whatever the user chose.
            WalletRepository.markEmpowerShown()
            return
        }

        // Guards the list access below, e.g. an empty list with selectedPosition 0 returns without
        // action.
        if (adapter.selectedPosition >= adapter.items.size) {
            return
        }

        val item = adapter.items[adapter.selectedPosition]
        if (item.claimed || item.pending) {
            // 如果有配置，显示看广告的对话框，否则显示弹框等待
            if (WalletRepository.adCount >= 5) {
                val config = WalletRepository.firstWalletConfig
                // All four must hold: a config exists, cash covers its coin cost, remain is
                // positive, and canWithDraw is true. A null additional fails the check.
                if (config != null && WalletRepository.cash.value >= config.coin && config.remain > 0 && config.additional?.canWithDraw == true) {
                    // 显示激励广告
                    showRewardVideo()
                } else {
                    LuckyDrawDialog.show(childFragmentManager, adapter.items[adapter.selectedPosition])
                }
                return
            }

            showWalletDialog()
        } else {
            // 如果钱够
            if (WalletRepository.balanceFlow.value >= item.price && item.taskId != null) {
                showRewardVideo()
            } else {
                callHostPanel()
                AdSlotManager.instance.requestAds(2000, listener = WalletDialogAdLoadListener(this), scope = lifecycleScope)
            }
        }
    }

    internal fun showWalletDialog() {
        // 1. 播放提示音效
        if (WalletRepository.isPromptEnabled) {
            SoundManager.instance.play(R.raw.AAt236t8ttt)
            WalletRepository.resetPromptState()
        }

        // 显示广告提示
        val fragment = createAdFragment()
        val args = Bundle()
        // With no config, the safe call yields null, and toString turns it into the literal text
        // "null" in the argument.
        args.putString(StringDecoder.decode("", ""), WalletRepository.firstWalletConfig?.let { itemToJson(it) }.toString())
        fragment.arguments = args
        // Repeats the four-part config check from onWithdrawClick; the lucky draw is attached to
        // the ad fragment's child manager, so it sits above that fragment.
        fragment.setDelegate(object : WalletItemListener {
            override fun onWalletItemSelected(walletItemData: WalletItemData?) {
                val config = WalletRepository.firstWalletConfig
                if (config != null && WalletRepository.cash.value >= config.coin && config.remain > 0 && config.additional?.canWithDraw == true) {
                    // 显示激励广告
                    showRewardVideo()
                } else {
                    LuckyDrawDialog.show(fragment.childFragmentManager, adapter.items[adapter.selectedPosition])
                }
            }
        })
        fragment.setDismissListener2(object : ActivityDismissListener {
            override fun onDismissed(activity: FragmentActivity) {
                // An interstitial follows only below 5 ads. This is the same threshold at which
                // onWithdrawClick skips this fragment entirely.
                if (WalletRepository.adCount < 5) {
                    // 2. 弹出插屏广告
                    showInterstitialAd(false)
                }
            }
        })
        fragment.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
    }

    private fun showRewardAd(isLoading: Boolean) {
        // A null reward slot id falls back to 1020. Once an ad is ready, slot 1020 is reloaded for
        // the next request, and the spinner closes on ad close or on failure.
        AdSlotManager.instance.requestAds(AdSlotConfig.rewardSlotId ?: 1020, listener = object : AdListener {
            override fun onAdReady(adFlyweight: AdShowable) {
                AdSlotManager.instance.reloadAd(1020)

                adFlyweight.show2(requireActivity(), binding.adContainer, object : AdCloseListener {
                    override fun onAdClosed(adFlyweight: AdShowable) {
                        if (isLoading) {
                            loadingDialog.takeIf { it.isAdded }?.dismissAllowingStateLoss()
                        }
                    }

                })
            }

            override fun onFailure() {
                loadingDialog.takeIf { it.isAdded }?.dismissAllowingStateLoss()
            }

        }, scope = lifecycleScope)
    }

    private fun showInterstitialAd(isLoading: Boolean) {
        // Uses slot 1020 directly; if the fragment has lost its activity when the ad is ready,
        // nothing is shown.
        AdSlotManager.instance.requestAds(1020, listener = object : AdListener {
            override fun onAdReady(adFlyweight: AdShowable) {
                AdSlotManager.instance.reloadAd(1020)

                // 页面可能已离开，此时不展示
                activity?.let {
                    adFlyweight.show2(it, binding.adContainer, object : AdCloseListener {
                        override fun onAdClosed(adFlyweight: AdShowable) {
                            if (isLoading) {
                                loadingDialog.takeIf { it.isAdded }?.dismissAllowingStateLoss()
                            }
                        }

                    })
                }
            }

            override fun onFailure() {
                loadingDialog.takeIf { it.isAdded }?.dismissAllowingStateLoss()
            }

        }, scope = lifecycleScope)
    }

    /**
     * Logged-out users get the empower prompt instead. Otherwise a loading dialog is shown, and
     * the slot-2000 ad is requested only when that dialog is dismissed, while slot 2000 is
     * reloaded right away.
     */
    private fun showRewardVideo() {
        EventReporter.recordEvent(StringDecoder.decode("", ""))
        if (!UserSessionManager.isLoggedIn) {
            val confirmDialogFragment = EmpowerFragment()
            confirmDialogFragment.setEmpowerListener {
                confirmDialogFragment.dismissAllowingStateLoss()
            }
            confirmDialogFragment.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))

            return
        }

        showHint(StringDecoder.decode("", ""))

        val dialog = LoadingDialogFragment2()
        dialog.dismissListener = object : ActivityDismissListener {
            override fun onDismissed(activity: FragmentActivity) {
                EventReporter.logEvent(StringDecoder.decode("", ""))
                // 直接展示需要激励广告
                AdSlotManager.instance.requestAds(2000, listener = AdStateListener(this@WalletDialogFragment), scope = lifecycleScope)
            }
        }
        dialog.show(childFragmentManager, StringDecoder.decode("", ""))

        // 主动刷新一个广告
        AdSlotManager.instance.reloadAd(2000)

    }

    override fun onDismiss2() {

    }

    override fun onNeutralAction() {

    }

    /**
     * The primary action and the secondary action both close through callCloseDismiss; the
     * secondary one also shows a toast.
     */
    override fun onPrimaryAction() {
        callCloseDismiss()
    }

    override fun onSecondaryAction() {
        callCloseDismiss()
        ToastUtils.show(StringDecoder.decode("", ""))
    }

    override fun onWithdrawItemSelected(
        withdrawItemData: WithdrawItemData
    ) {
        // Same eligibility test as the unclaimed branch of onWithdrawClick, so the hint appears
        // exactly when a withdraw click would fall to the host panel.
        val needReward = WalletRepository.balanceFlow.value >= withdrawItemData.price && withdrawItemData.taskId != null
        if (!needReward) {
            binding.hintView.show()
        } else {
            binding.hintView.setGone()
        }

        // Rebinds every row rather than just the old and new selection.
        adapter.notifyDataSetChanged()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WalletDialogBinding {
        return WalletDialogBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * The novice flag goes into the arguments Bundle so it survives fragment recreation.
         */
        fun newInstance(isNovice: Boolean = false): WalletDialogFragment {
            val fragment = WalletDialogFragment()
            val args = Bundle().apply {
                putBoolean(StringDecoder.decode("", ""), isNovice)
            }
            fragment.arguments = args

            return fragment
        }
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getHeight(): Int = MATCH_PARENT

    /**
     * Zero dim leaves the content behind the dialog undarkened.
     */
    override fun getDimAmount(): Float = 0f

    override fun onDismiss(dialog: DialogInterface) {
        super<BaseViewBindingDialogFragment>.onDismiss(dialog)

        // Runs on every dismissal path, including the close button, and sends a WalletCloseMessage
        // with an empty payload and zero delay to the event bus.
        ServiceManager.getService(EventSubscriber::class.java).publish(WalletCloseMessage::class.java.name, WalletCloseMessage(""), 0L)
    }
}
