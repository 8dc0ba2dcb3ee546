/*
 * Runs a wallet withdrawal screen. It lays out the page, shows a coin balance divided by a remote
 * exchange rate, and fills an adapter of withdraw items from a database flow. The confirm button
 * then branches on the selected item and WalletRepository counters: a claim, a rewarded ad, a
 * lucky-draw dialog or a wallet sheet. Ads load through AdSlotManager with listener objects;
 * DismissingAdCallback and AdShowCallback.AdDisplayCallback call back into the activity to close
 * the spinner, reopen the sheet, or start a server task and post an event. State is shared through
 * WalletRepository and the adapter's selectedPosition, and appWidgetManager is only set inside
 * initView.
 */
package app.wallet.withdraw

import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdSlotManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account.DialogCallbacks
import app.account.UserSessionManager
import app.permission.ToastUtils as AnalyticsEvents
import sound.SoundManager as AudioPlayer
import app.permission.DefaultToastStyle as ExtraConfig
import app.util.hide
import app.permission.show
import app.config.BaseScreenActivity
import app.config.DismissListener
import app.config.GridSpacingItemDecoration as GridSpaceDecoration
import app.config.LifecycleScopeHelper as LifecycleScopeFactory
import app.databinding.CoinWidgetBinding
import eventbus.EventSubscriber as EventBus
import eventbus.ServiceManager as EventBusStore
import app.luckydraw.LuckyDrawDialog
import app.navigation.WxLoginHelper as PopupHandler
import app.navigation.QuizViewModel as ShowPopupEvent
import app.progress2.SpinnerDialogFragment
import app.money.TaskManagerImpl as RemoteConfig
import app.localtask.LocalTaskCompletedMessage as RewardEvent
import app.permission.WindowHelper as StatusBarUtil
import app.text2.StringDecoder
import analytics.EventReporter
import app.analytics.SplashAdController
import RentaNix.BrowserActivity as WebActivity
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.createAdFragment as createCashDialog
import app.settings.ChannelManager.getChannel as currentChannel
import app.settings.ChannelManager.getChannel as currentVariant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ad.core.AdEventCallback
import ads.dialog.AdDialogHelper
import app.permission.ToastUtils as ToastHelper
import app.databinding.CoinWidgetBinding as LoadingBindings
import app.wallet.withdraw.CacheEntry
import app.wallet.withdraw.CacheEntry as WithdrawProduct
import app.wallet.withdraw.LoadingDialogFragment2 as WithdrawRequestDialog
import app.dialog.EventReporter as DialogEventReporter
import app.error.ApiError
import app.money.TaskManagerImpl
import app.navigation.WxLoginHelper
import app.permission.ToastUtils
import app.reward.task.ServerTaskParams
import eventbus.EventSubscriber
import eventbus.ServiceManager
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.obnelia.mobile.ui.core.createCoinTaskDialog as createCoinDialog

/**
 * The screen is the adapter's item listener through onWithdrawItemSelected and a DialogCallbacks
 * target; all setup happens in initView rather than in onCreate.
 */
class CoinWidgetActivity : BaseScreenActivity(), WithdrawItemListener, DialogCallbacks {

    /**
     * Obtained with the viewModels delegate, so it is scoped to this activity and survives
     * configuration changes; it is also returned as the analytics tracker.
     */
    val viewModel: SplashAdController by viewModels()
    override fun getAnalyticsTracker() = viewModel
    /**
     * Inflated once, on first access, under a lock, so every later read returns the same view
     * tree.
     */
    override val binding: CoinWidgetBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CoinWidgetBinding.inflate(layoutInflater)
    }

    /**
     * One spinner instance is shared: the first-open path shows it, and it is closed by loadAd's
     * onFailure or by DismissingAdCallback.onAdClosed.
     */
    val dialog: SpinnerDialogFragment by lazy {
        SpinnerDialogFragment()
    }

    /**
     * Built lazily, the first time initView attaches it to the recycler view or a callback reads
     * or refreshes it.
     */
    val adapter: WalletV2Adapter by lazy {
        WalletV2Adapter(this, this)
    }

    override fun getScreenName(): String =
        StringDecoder.decode("", "")

    override fun initView() {
        StatusBarUtil.applyImmersive(this, true)
        val params = binding.backButton.layoutParams as ConstraintLayout.LayoutParams
        val resources = resources
        val margin = resources.getDimension(R.dimen.back_button_margin).toInt()
        // The top margin adds the status bar height to the dimension, e.g. a 16px margin with a
        // 24px bar gives 40px; the left margin stays at the plain dimension.
        val statusBarHeight = StatusBarUtil.statusBarHeight(this)
        // Push the back button below the status bar
        params.setMargins(
            margin,
            (getResources().getDimension(R.dimen.back_button_margin) + statusBarHeight).toInt(),
            0,
            0
        )
        // Kept for requestPinWidget, which does nothing while this field is still null.
        appWidgetManager = AppWidgetManager.getInstance(this)
        // Requests ads for slot 2000 in advance; the confirm button later loads from the same
        // slot.
        AdSlotManager.getInstance().requestAds(2000)
        binding.backButton.setOnClickListener { finish() }
        binding.ruleButton.setOnClickListener {
            WebActivity.start(this, StringDecoder.decode("", ""))
        }
        binding.recordButton.setOnClickListener {
            startActivity(Intent(this, WithdrawalRecordActivity::class.java))
        }
        // The progress block is only visible on one channel; on every other channel it is hidden.
        if (currentChannel() == StringDecoder.decode("", "")) {
            binding.progressLayout.show()
            val progressBar = binding.progressBar
            // With a maximum of 7, a progressDays value of 3 fills three sevenths of the bar, and
            // larger values are clamped to full by ProgressBar, while the text still shows the raw
            // count.
            progressBar.max = 7
            progressBar.progress = UserSessionManager.progressDays()
            binding.progressText.text = UserSessionManager.progressDays().toString()
            binding.progressButton.setOnClickListener {
                val owner = ProcessLifecycleOwner.get()
                // Runs in a process-wide lifecycle scope on the IO dispatcher, and the SDK check
                // matches the API 26 requirement on requestPinWidget.
                LifecycleScopeFactory.create("", "", owner, owner).launch(Dispatchers.IO) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        requestPinWidget()
                    }
                }
            }
        } else {
            binding.progressLayout.hide()
        }

        val eventBusStore = EventBusStore
        // Popup events are handled from the CREATED state on the main dispatcher; on one variant
        // the adapter is also refreshed once the handler calls back.
        eventBusStore.get(EventBus::class.java).observe(
            this,
            ShowPopupEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: ShowPopupEvent ->
            if (currentVariant() == StringDecoder.decode("", "")) {
                PopupHandler.handle(this, event) {
                    adapter.notifyDataSetChanged()
                }
            } else {
                PopupHandler.handle(this, event, null)
            }
        }

        lifecycleScope.launchWhenCreated {
            WalletRepository.balance.collect {
                // The shown balance is the raw coin count divided by the exchange rate, e.g. 1500
                // coins at a rate of 1000 show as 1.5.
                binding.balanceText.text =
                    (it.toFloat() / RemoteConfig.walletConfig().exchangeRate()).toString()
            }
        }
        // Sets the text at once from the current value, so the label is filled before the
        // collector above receives anything.
        binding.balanceText.text = (WalletRepository.balance.value.toFloat()
                / RemoteConfig.walletConfig().exchangeRate()).toString()

        lifecycleScope.launchWhenCreated {
            // Each database emission goes to a collector that receives this activity, which is how
            // the list reaches the screen.
            AppDatabase.cacheEntryDao().observeAll().collect(CoinWidgetSortedListCollector(this@CoinWidgetActivity))
        }

        binding.recyclerView.adapter = adapter
        val spacing = resources.getDimension(R.dimen.wallet_item_spacing).toInt()
        // A two-column decoration; the same spacing dimension is passed for both spacing
        // arguments.
        binding.recyclerView.addItemDecoration(GridSpaceDecoration(2, spacing, spacing, false))
        binding.confirmButton.setOnClickListener {
            // The guide takes priority and is marked shown, so it only appears on one press; when
            // selectedPosition is outside the item list, the press does nothing.
            if (WalletRepository.shouldShowGuide()) {
                AudioPlayer.playSound(R.raw.guide_prompt)
                val empowerFragment = EmpowerFragment()
                empowerFragment.setEmpowerListener(object : EmpowerFragment.EmpowerListener {
                    override fun onConfirm() {
                        empowerFragment.dismiss()
                    }
                })
                empowerFragment.show(supportFragmentManager, StringDecoder.decode("", ""))
                WalletRepository.markGuideShown()
            } else if (adapter.selectedPosition < adapter.items.size) {
                val item = adapter.items[adapter.selectedPosition]
                // For an ordinary item, the claim needs both enough balance for coinNeed and a
                // non-null pending value; otherwise a rewarded ad from slot 2000 is shown behind
                // the loading indicator.
                if (!item.special && !item.limited) {
                    if (WalletRepository.balance.value >= item.coinNeed && item.pending != null) {
                        claimReward()
                    } else {
                        showLoading()
                        AdSlotManager.getInstance().loadAdForSlot(2000, 0, 0, object : AdListener {
                            override fun onAdLoaded(adFlyweight: AdShowable) {
                                dismissLoading()
                                // The display callback starts the reward task once the ad is
                                // reported, so watching the ad is what earns progress.
                                adFlyweight.show2(this@CoinWidgetActivity, binding.adContainer, AdShowCallback.AdDisplayCallback(this@CoinWidgetActivity))
                            }

                            override fun onFailure() {
                                dismissLoading()
                            }
                        }, lifecycleScope)
                    }
                } else {
                    // Enough ads watched: withdraw directly or offer the draw dialog
                    if (WalletRepository.getAdCount() >= 5) {
                        // All three checks must pass. For example, with 300 withdrawable coins, a
                        // first config needing 300, remain 1 and canWithDraw true, the code
                        // claims; with remain 0, it falls through to the lucky draw. A missing
                        // config fails the first and third checks.
                        if ((WalletRepository.getFirstWalletConfig()
                                ?.let { WalletRepository.withdrawableCoins.value >= it.coin } == true)
                            && (WalletRepository.getFirstWalletConfig()?.remain ?: 0) > 0
                            && WalletRepository.getFirstWalletConfig()?.additional?.canWithDraw == true
                        ) {
                            claimReward()
                            // Returning here keeps the lucky draw from opening after a claim.
                            return@setOnClickListener
                        }
                        LuckyDrawDialog.Launcher.showDialog(
                            supportFragmentManager,
                            adapter.items[adapter.selectedPosition]
                        )
                    } else {
                        // With fewer than 5 ads counted, for example 4, the wallet sheet opens
                        // instead.
                        showWalletSheet()
                    }
                }
            }
        }

        // On a repeat visit, an ad loads after one second and may open the sheet once rewarded. On
        // the first visit, one variant shows the spinner and does the same, while the others wait
        // two seconds and load without the sheet. Only the first-visit path calls markOpened.
        lifecycleScope.launch {
            if (!WalletRepository.isFirstOpen()) {
                delay(1000L)
                loadAd(true)
            } else {
                if (currentVariant() != StringDecoder.decode("", "")) {
                    dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                    delay(1000L)
                    loadAd(true)
                } else {
                    delay(2000L)
                    loadAd(false)
                }
                WalletRepository.markOpened()
            }
        }

        // Reward events are only taken while at least STARTED, and each one redraws the item list.
        eventBusStore.get(EventBus::class.java).observe(
            this,
            RewardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { event: RewardEvent ->
            lifecycleScope.launch {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Both dialog actions close the loading indicator; the secondary one also sends a tracking
     * event.
     */
    override fun onPrimaryAction() {
        dismissLoading()
    }

    override fun onSecondaryAction() {
        dismissLoading()
        AnalyticsEvents.trackEvent("", "", ExtraConfig)
    }

    override fun onDismiss2() {
    }

    override fun onRetry() {
    }


    /**
     * For example, a balance of 500 with coinNeed 300 and a pending value hides the withdraw
     * button; a missing pending value or a smaller balance shows it. The list is then redrawn.
     */
    override fun onWithdrawItemSelected(withdrawItemData: WithdrawProduct) {
        if (WalletRepository.balance.value >= withdrawItemData.coinNeed && withdrawItemData.pending != null) {
            binding.withdrawButton.hide()
        } else {
            binding.withdrawButton.show()
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Null until initView assigns it.
     */
    var appWidgetManager: AppWidgetManager? = null

    /**
     * The support check uses the stored manager, but the pin request goes through a fresh
     * instance. enableAutoConfig runs right after the request, without waiting for the user to
     * accept the pin.
     */
    @RequiresApi(26)
    fun requestPinWidget() {
        val myProvider = ComponentName(this, WalletWidgetProvider::class.java)
        appWidgetManager?.let {
            if (it.isRequestPinAppWidgetSupported) {
                AppWidgetManager.getInstance(this).requestPinAppWidget(myProvider, null, null)
                WalletRepository.enableAutoConfig()
            }
        }
    }

    /**
     * Writes the raw coin number once the screen is resumed, without the exchange-rate division
     * used for the balance label.
     */
    fun animateCoins(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            binding.balanceText.text = coinNum.toString()
        }
    }

    /**
     * The prompt sound plays only while prompting is enabled and is switched off after the first
     * play.
     */
    fun showWalletSheet() {
        if (WalletRepository.isPromptEnabled()) {
            AudioPlayer.playSound(R.raw.coin_prompt)
            WalletRepository.stopPrompt()
        }
        val cashDialog = createCashDialog()
        cashDialog.arguments = Bundle().apply {
            // The argument holds the first wallet config as JSON; when there is no config, the
            // string null is stored, because toString is applied to the null result.
            putString(
                StringDecoder.decode(
                    "",
                    ""
                ), WalletRepository.getFirstWalletConfig()?.let { JsonMapper.itemToJson(it) }.toString()
            )
        }
        // The sheet's item choice repeats the confirm button's claim check, and the lucky draw
        // opens in the sheet's child fragment manager, so it sits on top of the sheet.
        cashDialog.setWalletListener(object : WalletItemListener {
            override fun onWalletItemSelected(walletItemData: WalletItemData?) {
                if ((WalletRepository.getFirstWalletConfig()
                        ?.let { WalletRepository.withdrawableCoins.value >= it.coin } == true)
                    && (WalletRepository.getFirstWalletConfig()?.remain ?: 0) > 0
                    && WalletRepository.getFirstWalletConfig()?.additional?.canWithDraw == true
                ) {
                    claimReward()
                    return
                }
                LuckyDrawDialog.Launcher.showDialog(
                    cashDialog.childFragmentManager,
                    adapter.items[adapter.selectedPosition]
                )
            }
        })
        // Closing the sheet loads another ad while fewer than 5 are counted, passing false so that
        // ad cannot reopen the sheet.
        cashDialog.setDismissListener2(object : DismissListener {
            override fun onDismiss(activity: FragmentActivity) {
                if (WalletRepository.getAdCount() < 5) {
                    loadAd(false)
                }
            }
        })
        cashDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * The allowed flag is handed to DismissingAdCallback and decides whether a reward from this ad
     * reopens the wallet sheet.
     */
    fun loadAd(allowed: Boolean) {
        AdSlotManager.getInstance().loadAdForSlot(1020, 0, 0, object : AdListener {
            override fun onAdLoaded(adFlyweight: AdShowable) {
                // Once an ad arrives, slot 1020 is asked to fetch the next one, so a later call
                // finds an ad ready.
                AdSlotManager.getInstance().requestAds(1020)
                adFlyweight.show2(
                    this@CoinWidgetActivity, binding.adContainer,
                    // the page's own ad callback: the sheet once rewarded (when asked), the spinner closed with the ad
                    DismissingAdCallback(this@CoinWidgetActivity, allowed))
            }

            override fun onFailure() {
                // If nothing loads, the shared spinner is closed, whether or not it was showing,
                // without risking a state-loss exception.
                dialog.dismissAllowingStateLoss()
            }
        }, lifecycleScope)
    }

    /**
     * A claim is tracked first. Signed-in users get a toast and the withdraw request dialog;
     * everyone else gets the authorisation fragment, whose confirm only dismisses it.
     */
    fun claimReward() {
        EventReporter.trackEvent(StringDecoder.decode("", ""))
        if (UserSessionManager.isLoggedIn()) {
            showToastRes(StringDecoder.decode("", ""))
            val withdrawRequestDialog = WithdrawRequestDialog()
            withdrawRequestDialog.dismissListener = object : DismissListener {
                override fun onDismiss(activity: FragmentActivity) {
                    EventReporter.recordEvent(StringDecoder.decode("", ""))
                    // After the request dialog closes, a slot 2000 ad is loaded only to redraw the
                    // list once it arrives; the ad itself is not shown.
                    AdSlotManager.getInstance().loadAdForSlot(2000, 0, 0, object : AdListener {
                        override fun onAdLoaded(adFlyweight: AdShowable) {
                            adapter.notifyDataSetChanged()
                        }

                        override fun onFailure() {
                        }

                    }, lifecycleScope)
                }
            }
            withdrawRequestDialog.show(
                supportFragmentManager, StringDecoder.decode(
                    "",
                    ""
                )
            )
            // Requests slot 2000 ads again right after opening the dialog.
            AdSlotManager.getInstance().requestAds(2000)
        } else {
            val empowerFragment = EmpowerFragment()
            empowerFragment.setEmpowerListener(object : EmpowerFragment.EmpowerListener {
                override fun onConfirm() {
                    empowerFragment.dismiss()
                }
            })
            empowerFragment.show(
                supportFragmentManager,
                StringDecoder.decode("", "")
            )
        }
    }

    override fun onBackPressed() {
        // The close message is posted after the default back handling, so it goes out while the
        // activity is finishing.
        super.onBackPressed()
        val message = WalletCloseMessage("")
        EventBusStore.get(EventBus::class.java).post(WalletCloseMessage::class.java.name, message, 0L)
    }

    /**
     * Each call returns a new spinner; none is reused.
     */
    object AdSessionFactory : () -> SpinnerDialogFragment {
        override fun invoke(): SpinnerDialogFragment {
            return SpinnerDialogFragment()
        }
    }

    /**
     * Inflates a new CoinWidgetBinding from the given activity's inflater on every call.
     */
    class ViewBindingInflater(private val activity: AppCompatActivity) : () -> ViewBinding {
        override fun invoke(): ViewBinding {
            val inflater = activity.layoutInflater
            return LoadingBindings.inflate(inflater)
        }
    }

    /**
     * Together with the two producers below, this matches the factory, store and extras lambdas
     * that ViewModel lookup takes, each read from the given activity.
     */
    class ViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }
    }

    class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }
    }

    class CreationExtrasProducer(
        private val extrasProducer: (() -> CreationExtras)?,
        private val activity: ComponentActivity
    ) : () -> CreationExtras {
        // Falls back to the activity's default extras when no producer is given or it yields none
        override fun invoke(): CreationExtras {
            return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        }
    }


    /**
     * Builds the coin dialog for the given amount and hands it to AdDialogHelper, passing the
     * support fragment manager in both manager positions.
     */
    private fun showCoinAdDialog(coinNum: Int) {
        val adDialog = createCoinDialog(coinNum)
        val manager = supportFragmentManager
        AdDialogHelper.showDialog(
            "", "",
            manager, "", "",
            adDialog, manager
        )
    }


    /**
     * Confirming tracks an event, then sends the auth request from the hosting activity.
     * requireActivity throws if the fragment is detached, and the cast needs a BaseScreenActivity
     * host.
     */
    class EmpowerConfirmListener(
        private val fragment: EmpowerFragment
    ) : EmpowerFragment.EmpowerListener {
        override fun onConfirm() {

            EventReporter.trackEvent(StringDecoder.decode("", ""))
            WxLoginHelper.instance.sendAuthRequest(fragment.requireActivity() as BaseScreenActivity)
            fragment.dismissAllowingStateLoss()

        }

        override fun cancel() {
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Only two events matter: a reported ad opens the wallet sheet when showSheet is set, and
     * closing the ad removes the screen's spinner. Shown and error events are ignored.
     */
    class DismissingAdCallback(
        private val activity: CoinWidgetActivity,
        private val showSheet: Boolean
    ) : AdEventCallback {

        override fun onAdReported(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String,
        ) {
            if (showSheet) {
                activity.showWalletSheet()
            }
        }

        override fun onAdClosed() {
            activity.dialog.dismissAllowingStateLoss()
        }

        override fun onAdShown() {
        }
        override fun onAdError(adError: ApiError) {
        }

    }


    /**
     * On ready, the primary dialog is closed before the ad goes into the page's ad container; on
     * failure, an error toast is shown and the dialog is closed too.
     */
    class AdShowCallback(
        private val activity: CoinWidgetActivity
    ) : AdListener {
        override fun onAdReady(adFlyweight: AdShowable) {
            activity.dismissPrimaryDialog()
            val container = activity.binding.adContainer
            adFlyweight.show2(
                activity,
                container,
                AdDisplayCallback(activity)
            )
        }

        override fun onFailure() {
            ToastHelper.showError("", "", ToastUtils.instance)
            activity.dismissPrimaryDialog()
        }

        /**
         * Turns a reported rewarded ad into a server task: the ad's identifiers, price and
         * activity time are passed on, while requestId is not.
         */
        class AdDisplayCallback(
            private val activity: CoinWidgetActivity
        ) : AdEventCallback {
            override fun onAdShown() {
            }

            override fun onAdClosed() {
            }

            /**
             * Display errors only raise a toast; the loading state is left as it is.
             */
            override fun onAdError(adError: ApiError) {
                ToastHelper.showError(
                    "",
                    "",
                    ToastUtils.instance
                )
            }

            override fun onAdReported(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String,
            ) {
                activity.dismissPrimaryDialog()
                activity.showHint(StringDecoder.decode("", ""))
                TaskManagerImpl.instance.startTask(
                    StringDecoder.decode("", ""),
                    ServerTaskParams(
                        uuid,
                        slotId,
                        platformId,
                        adId,
                        price,
                        adActivityTime
                    )
                )

                // After the task starts, a WalletEmpty event is sent through the dialog event
                // reporter with a zero delay, using the class name as the key.
                val walletEmpty = WalletEmpty()
                val subscriber = ServiceManager.EventSubscriberFactory.getSubscriber(EventSubscriber::class.java)
                val name = WalletEmpty::class.java.name
                DialogEventReporter.reportEvent(
                    "", "",
                    name, subscriber, name, walletEmpty, 0L
                )
            }
        }
    }
}
