/*
 * Runs a full-screen withdrawal dialog. The user picks a coin tier from a three-column grid while
 * the balance text is kept in sync by flow collectors. setupViews wires the flows, event
 * subscriptions, the grid and the button handlers. The item collector can open a guide overlay.
 * Closing that guide opens the ad-backed withdraw dialog, and closing that dialog loads the slot
 * 1020 ad while fewer than five ads are counted. Withdraw clicks branch on lock or claim state, ad
 * count and balance. The top-level listener classes call back into the fragment through
 * hideLoading, reportEvent and animateCoins.
 */
package app.wallet.withdraw

import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdSlotManager
import analytics.EventReporter
import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.account.DialogCallbacks
import app.account.UserSessionManager
import animation.createBounceAnimator
import animation.startUntilDestroyed
import app.config.BaseScreenActivity as BaseActivity
import app.config.BaseViewBindingDialogFragment
import app.config.DismissListener
import app.config.GridSpacingDecoration
import RentaNix.BrowserActivity
import app.text2.StringDecoder as StringCodec
import popup.PopupLayoutSpec
import app.localtask.LocalTaskCompletedMessage
import app.navigation.QuizViewModel
import app.navigation.WxLoginHelper
import app.luckydraw.LuckyDrawDialog
import app.money.TaskManagerImpl
import eventbus.EventSubscriber
import eventbus.ServiceManager
import sound.SoundManager as SoundPlayer
import app.text2.StringDecoder as Strings
import app.permission.ToastUtils as ToastHelper
import app.permission.ToastUtils
import app.permission.setGone as relayActivityResult
import app.permission.show
import CashDialogBindings.CoinWithdrawBinding
import CashDialogBindings.GuideViewBinding
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.createAdFragment
import app.settings.ChannelManager.getChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ad.core.ParamCheck as AdEvents
import ad.core.AdEventListener as AdShowListener
import app.error.ApiError as AdError
import EeeEeee7980.NumberUpdateListener
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import eventbus.EventSubscriber as DialogService
import app.text2.StringDecoder
import app.format.Formatter2 as Formats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger as AppLog
import logging.LogLevel
import app.reward.task.ServerTaskParams as AdRewardInfo
import shortcuts.ShortcutHelper as PageRouter
import app.dialog.coinsToCash
import app.dialog.postEvent as showDialogQueued
import app.money.TaskManagerImpl as WalletStore

/**
 * The adapter reports grid clicks through WithdrawItemListener. DialogCallbacks supplies the
 * primary and secondary buttons, and both of them close this dialog.
 */
class CoinWithdrawFragment :
    BaseViewBindingDialogFragment<CoinWithdrawBinding>(), WithdrawItemListener, DialogCallbacks {

    private var guideView: Guide? = null
    /**
     * Three spans, matching the column count given to GridSpacingDecoration in setupViews.
     * showGuide reads cells 0 to 3 from this manager, and findViewByPosition returns null for any
     * position that is not laid out yet.
     */
    private val layoutManager by lazy {
        GridLayoutManager(requireActivity(), 3)
    }
    /**
     * Lazy, so requireActivity is only reached after the fragment is attached. onWithdrawClick and
     * the withdraw-dialog delegate both index items with selectedPosition.
     */
    internal val adapter by lazy {
        WalletV2Adapter(requireActivity(), this)
    }
    /**
     * Assigned from the host activity in setupViews.
     */
    private var appWidgetManager: AppWidgetManager? = null

    override fun onPrimaryAction() {
        dismissDialog()
    }

    override fun onSecondaryAction() {
        dismissDialog()
        // After dismissing, reports an error through the shared ToastUtils instance.
        ToastHelper.reportError("", "", ToastUtils.instance)
    }

    override fun onDismiss2() {

    }

    override fun onRetry() {

    }

    /**
     * Called by the adapter and by CoinWithdrawItemListCollector with the first sorted item.
     * coinsText gets relayActivityResult when the balance covers requiredCoins and extra is
     * non-null, and show otherwise. For example, a balance of 500 with requiredCoins 300 and extra
     * set takes the first branch, while requiredCoins 800 takes the second. The whole list is then
     * redrawn so the new selection is visible.
     */
    override fun onWithdrawItemSelected(withdrawItemData: CacheEntry) {
        if (WalletRepository.balanceFlow.value >= withdrawItemData.requiredCoins && withdrawItemData.extra != null) {
            binding.coinsText.relayActivityResult()
        } else {
            binding.coinsText.show()
        }
        adapter.notifyDataSetChanged()
    }

    internal fun showGuide() {
        // The event name is the screen name plus a suffix, so each screen's guide is counted
        // separately.
        EventReporter.reportEvent(Strings.concat(getScreenName(), "_guide_show"))
        SoundPlayer.play(R.raw.guide_sound)
        // Highlights the first four grid cells. Any cell that is off screen or not laid out is
        // passed as null.
        val guide = GuideBuilder().AmAmmm873m(
            layoutManager.findViewByPosition(0), layoutManager.findViewByPosition(1),
            layoutManager.findViewByPosition(2), layoutManager.findViewByPosition(3)
        )
            .A3xAxx477xx(216).A7351yyyAyy(20).Abbbb126bA7(false)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                }

                // Dismissing the guide chains straight into showWithdrawDialog, so on a guided
                // visit this is the path that opens the dialog.
                override fun onDismiss() {
                    EventReporter.reportEvent(Strings.concat(getScreenName(), "_guide_onDismiss"))
                    showWithdrawDialog()
                }
            }).addComponent(PopupLayoutConfig()).addComponent(object : PopupLayoutSpec {
                override fun getFitPosition(): Int {
                    return 32
                }

                override fun getAnchor(): Int {
                    return 4
                }

                // A click anywhere on the inflated guide root goes to onGuideClick, which acts on
                // the stored guideView.
                override fun createView(inflater: LayoutInflater): View {
                    val guideBinding = GuideViewBinding.inflate(inflater)
                    guideBinding.root.setOnClickListener(::onGuideClick)
                    return guideBinding.layout
                }

                override fun getXOffset(): Int {
                    return 0
                }

                override fun getYOffset(): Int {
                    return 30
                }

            }).createGuide()
        // Stored so onGuideClick can reach it later. The null-aware call below skips showing when
        // createGuide returned null.
        guideView = guide
        guide?.show(requireActivity(), binding.adContainer)
        // Recorded right after show is requested, whether or not a guide was actually created.
        WalletRepository.markGuideShown()
    }

    /**
     * Requests slot 1020 within the fragment's lifecycle scope. When it is ready, the same slot is
     * preloaded again and the ad is shown in adContainer, with AdRewardCallback receiving the show
     * flag. Failures are ignored and nothing is retried here.
     */
    private fun loadAd(show: Boolean) {
        AdSlotManager.getInstance().requestAds(1020, listener = object : AdListener {
            override fun onAdReady(adFlyweight: AdShowable) {
                AdSlotManager.getInstance()
                    .preloadAd(1020)
                adFlyweight.show2(
                    requireActivity(),
                    binding.adContainer,
                    AdRewardCallback(show, this@CoinWithdrawFragment)
                )
            }

            override fun onFailure() {
            }
        }, scope = lifecycleScope)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CoinWithdrawBinding {
        return CoinWithdrawBinding.inflate(inflater, container, false)
    }

    /**
     * Runs once the binding exists. The balance and item flows are collected from here, and the
     * delayed slot 1020 load is started here as well.
     */
    override fun setupViews() {
        appWidgetManager = AppWidgetManager.getInstance(requireActivity())
        AdSlotManager.getInstance().preloadAd(2000)
        binding.rechargeButton.setOnClickListener { onRechargeClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        createBounceAnimator(binding.withdrawButton).startUntilDestroyed(this)
        // Handles QuizViewModel events while the lifecycle is at least CREATED. The channel
        // comparison decides whether WxLoginHelper gets WithdrawDialogCallbacks or null.
        ServiceManager.getService(EventSubscriber::class.java).subscribe(
            this, QuizViewModel::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: QuizViewModel ->
            if (getChannel() == StringCodec.decode("", "")) {
                WxLoginHelper.handleAuthResponse(requireActivity() as BaseActivity, event, WithdrawDialogCallbacks(this))
            } else {
                WxLoginHelper.handleAuthResponse(requireActivity() as BaseActivity, event, null)
            }
        }

        // Collection is suspended while the lifecycle is below CREATED. CounterTextCollector
        // writes the first value directly and animates every value after it.
        lifecycleScope.launchWhenCreated {
            WalletRepository.balanceFlow.collect(CounterTextCollector(this@CoinWithdrawFragment))
        }
        // Seeds coinsTextView with the raw balance divided by the task-center scale. For example,
        // a balance of 1234 at scale 100 shows "12.34".
        binding.coinsTextView.text =
            (WalletRepository.balanceFlow.value.toFloat() / TaskManagerImpl.getTaskCenter().getScale()).toString()
        lifecycleScope.launchWhenCreated {
            // Each emission of the cached item table re-sorts and resubmits the grid, and can
            // trigger the guide.
            AppDatabase.cacheEntryDao().observeAll().collect(CoinWithdrawItemListCollector(this@CoinWithdrawFragment))
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        val spacing = resources.getDimension(R.dimen.wallet_grid_spacing).toInt()
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(3, spacing, spacing, false))
        binding.withdrawButton.setOnClickListener(::onWithdrawClick)
        // Shows the slot 1020 ad after one second, but only when no guide is pending. When a guide
        // is pending, the ad waits for the withdraw dialog's dismissal, which loads it with show
        // set to false.
        lifecycleScope.launch {
            if (isPushEnabledOrWait()) {
                loadAd(true)
            }
        }
        // Completed local tasks are only handled while the lifecycle is at least STARTED. Each
        // message launches taskCompletedAction in the fragment's scope.
        ServiceManager.getService(EventSubscriber::class.java).subscribe(
            this, LocalTaskCompletedMessage::class.java.name, Lifecycle.State.STARTED,
            Dispatchers.Main.immediate, false
        ) { message: LocalTaskCompletedMessage ->
            lifecycleScope.launch(block = taskCompletedAction(message, this@CoinWithdrawFragment))
        }
    }

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, and getWidth returns the same value.
     */
    override fun getHeight(): Int {
        return -1
    }

    override fun getWidth(): Int {
        return -1
    }

    override fun getDimAmount(): Float {
        return 0.85f
    }

    override fun getScreenName(): String {
        return StringCodec.decode("", "")
    }

    private fun onRechargeClick(view: View) {
        BrowserActivity.start(
            requireActivity(), StringCodec.decode("", "")
        )
    }

    /**
     * dismissAllowingStateLoss does not throw when the dialog is closed after the host state has
     * been saved.
     */
    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }


    /**
     * Returns true after a one-second delay only when shouldShowGuide is false. When a guide is
     * pending, it returns false at once with no delay.
     */
    private suspend fun isPushEnabledOrWait(): Boolean {
        return if (!WalletRepository.shouldShowGuide()) {
            delay(1000)
            true
        } else {
            false
        }
    }


    private fun onGuideClick(v: View) {
        EventReporter.reportEvent(Strings.concat(getScreenName(), "_guide_click"))
        guideView?.A499yAyyy7y()
    }

    /**
     * launchWhenResumed holds the coin dialog until the fragment is resumed, so a reward that
     * arrives while paused appears when the user returns.
     */
    fun animateCoins(newCoins: Int) {
        lifecycleScope.launchWhenResumed(ShowCoinDialogCoroutine(newCoins, this@CoinWithdrawFragment))
    }

    /**
     * Builds the ad fragment with the first wallet config serialized as an argument. If there is
     * no config, the safe-call chain yields null, and Kotlin's toString on null stores the text
     * "null".
     */
    fun showWithdrawDialog() {
        createAdFragment().apply {
            arguments = Bundle().apply {
                putString(
                    StringCodec.decode("", ""),
                    WalletRepository.getFirstWalletConfig()?.itemToJson().toString()
                )
            }
        }.apply {
            delegate =
                object : WalletItemListener {
                    override fun onWalletItemSelected(walletItemData: WalletItemData?) {
                        // Withdraws only when the first config exists, cash covers its coin cost,
                        // remain is above zero and canWithDraw is true. For example, cash 50 with
                        // coin 30 and remain 1 withdraws, while remain 0 opens the lucky draw for
                        // the grid's selected item.
                        if (WalletRepository.getFirstWalletConfig()
                                ?.let { WalletRepository.cashFlow.value >= it.coin } == true &&
                            (WalletRepository.getFirstWalletConfig()?.remain ?: 0) > 0 &&
                            WalletRepository.getFirstWalletConfig()?.additional?.canWithDraw == true
                        ) {
                            withdraw()
                        } else {
                            LuckyDrawDialog.launcher.showDialog(
                                childFragmentManager,
                                this@CoinWithdrawFragment.adapter.items[this@CoinWithdrawFragment.adapter.selectedPosition]
                            )
                        }
                    }
                }
        }.apply {
            setDismissListener2(object : DismissListener {
                override fun onDismiss(activity: FragmentActivity) {
                    // Every close of the dialog requests the slot 1020 ad with show set to false,
                    // as long as fewer than five ads are counted.
                    if (WalletRepository.getAdCount() < 5) {
                        loadAd(false)
                    }
                }

            })
        }.show(requireActivity().supportFragmentManager, StringCodec.decode("", ""))
    }

    private fun onWithdrawClick(view: View) {
        // A selectedPosition at or beyond the item count makes the click do nothing.
        if (adapter.selectedPosition < adapter.items.size) {
            val item = adapter.items[adapter.selectedPosition]
            // Locked or claimed items go through the ad-count gate. At five or more ads, they get
            // the same withdraw-or-lucky-draw check as the dialog delegate. Below five, the
            // withdraw dialog is reopened.
            if (item.isLocked || item.isClaimed) {
                if (WalletRepository.getAdCount() >= 5) {
                    if (WalletRepository.getFirstWalletConfig()
                            ?.let { WalletRepository.cashFlow.value >= it.coin } == true &&
                        (WalletRepository.getFirstWalletConfig()?.remain ?: 0) > 0 &&
                        WalletRepository.getFirstWalletConfig()?.additional?.canWithDraw == true
                    ) {
                        withdraw()
                    } else {
                        LuckyDrawDialog.launcher.showDialog(
                            requireActivity().supportFragmentManager,
                            adapter.items[adapter.selectedPosition]
                        )
                    }
                } else {
                    showWithdrawDialog()
                }
            } else {
                // Open items withdraw directly when the balance covers requiredCoins and extra is
                // set. Otherwise the host panel is called and a slot 2000 ad is requested, and its
                // load listener hides the loading panel on both success and failure.
                if (WalletRepository.balanceFlow.value >= item.requiredCoins && item.extra != null) {
                    withdraw()
                } else {
                    callHostPanel()
                    AdSlotManager.getInstance().requestAds(2000, listener = WithdrawAdLoadListener(this), scope = lifecycleScope)
                }
            }
        }
    }

    /**
     * Logged-in users get a toast and a loading dialog. Dismissing that dialog reports a confirm
     * event and requests slot 2000 with AdCallback. Logged-out users get EmpowerFragment instead,
     * and its listener wraps that fragment itself.
     */
    fun withdraw() {
        EventReporter.reportClick(StringCodec.decode("", ""))
        if (UserSessionManager.isLoggedIn()) {
            showToastMessage(StringCodec.decode("", ""))
            LoadingDialogFragment2().apply {
                dismissListener = object : DismissListener {
                    override fun onDismiss(activity: FragmentActivity) {
                        EventReporter.reportConfirm(StringCodec.decode("", ""))
                        AdSlotManager.getInstance().requestAds(
                            2000, listener = AdCallback(this@CoinWithdrawFragment),
                            scope = this@CoinWithdrawFragment.lifecycleScope
                        )
                    }

                }
            }.show(requireActivity().supportFragmentManager, StringCodec.decode("", ""))
            // The preload starts while the loading dialog is still open, before the request that
            // runs on its dismissal.
            AdSlotManager.getInstance().preloadAd(2000)
        } else {
            EmpowerFragment().apply {
                empowerListener = DialogConfirmListener(this)
            }.show(requireActivity().supportFragmentManager, StringCodec.decode("", ""))
        }
    }

    /** The forms its ad listeners use: close the loading panel, report an event. */
    fun hideLoading() = callAffirm()

    fun reportEvent(action: String) = EventReporter.reportEvent(action)

    /**
     * Posts a WalletCloseMessage to the event service with zero delay, then issues one more slot
     * 1020 request with show set to false.
     */
    override fun onDestroy() {
        super.onDestroy()
        val message = WalletCloseMessage("")
        ServiceManager.getService(EventSubscriber::class.java)
            .post(WalletCloseMessage::class.java.name, message, 0L)
        loadAd(false)
    }

}

/**
 * Dialog buttons: both actions open a page and write a log entry.
 */
class WithdrawDialogCallbacks(private val fragment: CoinWithdrawFragment) : DialogCallbacks {
    override fun onConfirm() {
        PageRouter.open(fragment.requireActivity(), StringDecoder.decode("", ""))
        AppLog.log("", "", LogLevel.DEFAULT)
    }

    override fun onClose() {
        PageRouter.open(fragment.requireActivity(), StringDecoder.decode("", ""))
        AppLog.log("", "", LogLevel.DEFAULT)
    }

    override fun onShow() {}

    override fun onDismiss() {}
}

/**
 * Shows the balance; after the first value the text is animated to the new amount.
 */
class CounterTextCollector(private val fragment: CoinWithdrawFragment) : FlowCollector<Int> {
    /**
     * An empty text means nothing has been shown yet, so the scaled value is written directly.
     * Later values strip a decoded marker from the current text, and the remainder must parse as a
     * float to be the animation start. The animation then runs for 400 ms to coinsToCash(value),
     * and NumberUpdateListener formats each frame with the built pattern. For example, a shown
     * "12.5" animates from 12.5 to the new cash amount.
     */
    override suspend fun emit(value: Int) {
        val text = fragment.binding.balanceText.text
        if (text.isEmpty()) {
            fragment.binding.balanceText.text =
                (value / WalletStore.getTaskCenter().getScale()).toString()
        } else {
            val view = fragment.binding.balanceText
            val current = view.text.toString()
            val number = if (current.contains(StringDecoder.decode("", ""))) {
                current.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else {
                current
            }
            val animator = ValueAnimator.ofFloat(number.toFloat(), WalletStore.coinsToCash(value))
                .setDuration(400L)
            val pattern = Formats.join("%1$01.", StringDecoder.decode("", ""), "")
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(NumberUpdateListener(view, pattern))
            animator.start()
        }
    }
}

/**
 * Fills the adapter with the withdraw items sorted by amount and selects the first one.
 */
class CoinWithdrawItemListCollector(private val fragment: CoinWithdrawFragment) : FlowCollector<List<CacheEntry>> {
    /**
     * The list is sorted by amount, so the first item selected is the smallest tier. The guide is
     * only considered when exactly six items arrive. The 200 ms delay runs after submitList,
     * before showGuide looks up the laid-out cells.
     */
    override suspend fun emit(value: List<CacheEntry>) {
        val items = value.sortedBy { it.amount }
        fragment.adapter.submitList(items, true)
        if (items.isNotEmpty()) {
            // An empty list leaves the current selection untouched.
            fragment.onWithdrawItemSelected(items.first())
        }
        if (items.size == 6 && WalletRepository.shouldShowGuide()) {
            delay(200L)
            fragment.showGuide()
        }
    }
}

/**
 * Receives the slot 2000 ad shown by WithdrawAdLoadListener. Show and close do nothing, and a show
 * failure only writes a log entry.
 */
class WithdrawAdShowListener(private val fragment: CoinWithdrawFragment) : AdShowListener {
    override fun onAdShow() {}

    override fun onAdClose() {}

    override fun onAdShowFailed(adError: AdError) {
        AppLog.log("", "", LogLevel.DEFAULT)
    }

    override fun onRewardVerified(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        // On reward verification, reports the ad ids, closes loading and reports an event. It then
        // starts a server task with uuid, slot, platform, ad id, price and activity time, and
        // queues an AdRewardDialog with zero delay. requestId is only reported and is not passed
        // into AdRewardInfo.
        AdEvents.report("", "", uuid, "", "", adId, "", "", requestId)
        fragment.hideLoading()
        fragment.reportEvent(StringDecoder.decode("", ""))
        WalletStore.startTask(
            StringDecoder.decode("", ""),
            AdRewardInfo(uuid, slotId, platformId, adId, price, adActivityTime)
        )
        val dialog = AdRewardDialog()
        val service = ServiceManager.get(DialogService::class.java)
        val name = AdRewardDialog::class.java.name
        showDialogQueued("", "", name, service, name, dialog, 0L)
    }
}

class WithdrawAdLoadListener(private val fragment: CoinWithdrawFragment) : AdListener {
    /**
     * Loading is hidden before the ad is shown in adContainer. On failure it is hidden after the
     * failure is logged, so both outcomes close it.
     */
    override fun onAdLoaded(adFlyweight: AdShowable) {
        fragment.hideLoading()
        val activity = fragment.requireActivity()
        val layout = fragment.binding.adContainer
        adFlyweight.show(activity, layout, WithdrawAdShowListener(fragment))
    }

    override fun onAdLoadFailed() {
        AppLog.log("", "", LogLevel.DEFAULT)
        fragment.hideLoading()
    }
}

/**
 * Animates the coins of a completed task when the message comes from the expected position.
 */
fun taskCompletedAction(
    taskCompletedMessage: LocalTaskCompletedMessage,
    fragment: CoinWithdrawFragment
): suspend CoroutineScope.() -> Unit = {
    if (taskCompletedMessage.taskPosition == StringDecoder.decode("", "")) {
        // taskReward is passed as the new coin count, and animateCoins defers the dialog until the
        // fragment is resumed.
        fragment.animateCoins(taskCompletedMessage.taskReward)
    }
}
