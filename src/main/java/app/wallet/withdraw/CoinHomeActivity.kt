/*
 * Shows the wallet balance and a two-column grid of withdrawal amounts, and sends each
 * withdraw-button press through a chain of checks that ends in a cash-out dialog, a lucky-draw
 * dialog, the wallet sheet or an ad load. Screen state comes from WalletRepository: balanceFlow
 * drives the balance label, changes to the cache-entry table redraw the grid, and event
 * subscriptions for auth responses and completed local tasks call refreshProgress. initView wires
 * all of this once, and grid selections come back through onWithdrawItemSelected, which updates
 * the status panel. Ads use AdManager2 slots 2000 and 1020, and the check-in button reaches
 * requestPinWidget through checkIn.
 */
package app.wallet.withdraw

import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdManager2
import app.account.DialogCallbacks
import app.account.UserSessionManager
import app.analytics.SplashAdController
import app.config.ActivityCallback
import app.config.BaseScreenActivity
import app.config.GridSpacingItemDecoration
import app.progress2.LoadingDialog
import ad.core.AdShowCallback
import app.localtask.LocalTaskCompletedMessage
import app.luckydraw.LuckyDrawDialog
import app.money.TaskManagerImpl
import app.navigation.QuizViewModel as AuthResponse
import app.navigation.WxLoginHelper
import eventbus.EventSubscriber
import eventbus.ServiceManager
import sound.SoundManager
import app.text2.StringDecoder as Strings
import app.permission.ToastUtils as ToastHelper
import analytics.EventReporter as AnalyticsHelper
import app.wallet.withdraw.AdOptionFragment as ConfirmDialog
import app.config.readyCallback
import app.config.activityCallback
import ad.core.showInContainer
import app.permission.ToastUtils
import app.permission.ViewUtils as ViewHelper
import app.wallet.databinding.CoinHomeBinding
import RentaNix.BrowserActivity as WebActivity
import app.wallet.withdraw.WalletV2Adapter as CoinAdapter
import app.wallet.withdraw.CacheEntry as WithdrawItemData
import app.permission.WindowHelper

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.obnelia.mobile.ui.core.R
import analytics.EventReporter
import app.text2.StringDecoder as StringCipher
import app.permission.ToastUtils as ToastDefaults

/**
 * Passes itself to the grid adapter and implements DialogCallbacks, so selections and dialog
 * button presses arrive as the overrides below.
 */
class CoinHomeActivity: BaseScreenActivity(), WithdrawItemListener, DialogCallbacks {
    /**
     * Returned by getAnalyticsTracker, so the base screen reports through this activity-scoped
     * view model.
     */
    private val viewModel: SplashAdController by viewModels()
    /**
     * Inflated on first access under a lock; initView, the status-panel updates and AdHostCallback
     * all read views through this one instance.
     */
    override val binding: CoinHomeBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CoinHomeBinding.inflate(layoutInflater)
    }
    
    override fun getScreenName(): String {
        return Strings.decode("", "")
    }

    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog()
    }

    /**
     * Built on first use; initView attaches it to coinList, and every selection check below reads
     * its selectedPosition and items.
     */
    val coinAdapter: CoinAdapter by lazy { CoinAdapter(this, this) }

    /**
     * Both dialog buttons close the dialog; only the secondary one also shows a toast.
     */
    override fun onPrimaryAction() {
        closeDialog()
    }
    override fun onSecondaryAction() {
        closeDialog()

        ToastHelper.showToast("", "", ToastUtils)
    }
    override fun onDismiss2() {

    }

    override fun initView() {
        WindowHelper.setImmersiveStatusBar(this, true)
        (binding.backButton.layoutParams as ConstraintLayout.LayoutParams).apply {
            resources.getDimension(R.dimen.page_margin).toInt().also {
                setMargins(
                    it,
                    (resources.getDimension(R.dimen.page_margin) + WindowHelper.getStatusBarHeight(this@CoinHomeActivity)).toInt(),
                    0,
                    0
                )
            }
        }

        // Kept in a field because requestPinWidget checks pin support on this instance.
        appWidgetManager = AppWidgetManager.getInstance(this)

        // Warms slot 2000 so later loads from the withdraw button and showWelcomeAd may find an ad
        // ready.
        AdManager2.getInstance().preloadAd(2000)

        binding.backButton.setOnClickListener{finish()}

        binding.infoButton.setOnClickListener {
            WebActivity.start(this, Strings.decode("", ""))
        }

        binding.recordButton.setOnClickListener {
            startActivity(Intent(this, WithdrawalRecordActivity::class.java))
        }

        // Active from CREATED on the immediate main dispatcher; once an auth response is handled,
        // the check-in progress is redrawn to match the new session.
        ServiceManager
            .getEventSubscriber(EventSubscriber::class.java)
            .startTask(this, AuthResponse::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { authResponse: AuthResponse ->
                WxLoginHelper.handleAuthResponse(this, authResponse) {
                    refreshProgress()
                }
            }

        lifecycleScope.launchWhenCreated {
            // The stored balance is in units of the task-center scale, so 1500 with a scale of 100
            // is shown as "15.0".
            WalletRepository.balanceFlow.collect {
                binding.balanceText.text = (it.toFloat() / TaskManagerImpl.taskCenter.getScale()).toString()
            }
        }

        // Sets the label at once from the current value, because the collector above only starts
        // once the launched coroutine runs.
        binding.balanceText.text = (WalletRepository.balanceFlow.value.toFloat() / TaskManagerImpl.taskCenter.getScale()).toString()

        lifecycleScope.launchWhenCreated {
            // Each change to the table redraws the whole grid; the emitted list itself is not
            // read.
            AppDatabase.cacheEntryDao().observeAll().collect {
                coinAdapter.notifyDataSetChanged()
            }
        }

        binding.coinList.adapter = coinAdapter
        // Two columns, with the same grid_spacing dimension used for both spacing arguments.
        binding.coinList.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                resources.getDimension(R.dimen.grid_spacing).toInt(),
                resources.getDimension(R.dimen.grid_spacing).toInt(),
                false
            )
        )

        binding.withdrawButton.setOnClickListener {
            // -1 means nothing is selected, which only shows a toast.
            if (coinAdapter.selectedPosition != -1) {
                // In debug mode, the press plays a sound, shows an EmpowerFragment whose confirm
                // closes this screen, requests a batch withdrawal and skips every check below.
                if (WalletRepository.isDebugMode()) {
                    SoundManager.play(R.raw.sound_withdraw)

                    val empowerFragment = EmpowerFragment()
                    empowerFragment.setEmpowerListener(object : EmpowerFragment.EmpowerListener {
                        override fun onConfirm() {
                            empowerFragment.dismiss()
                            finish()
                        }
                    })
                    empowerFragment.show(supportFragmentManager, Strings.decode("", ""))

                    WalletRepository.requestBatchWithdraw()

                    return@setOnClickListener
                }

                // Bounds guard, because the selection index can outlive a shrinking item list.
                if (coinAdapter.selectedPosition < coinAdapter.items.size) {
                    val reward = coinAdapter.items[coinAdapter.selectedPosition]
                    if (reward.isLocked || reward.isDone) {
                        // Locked or finished items are gated on at least five watched ads; below
                        // that, the wallet sheet opens instead.
                        if (WalletRepository.getAdCount() >= 5) {
                            val config = WalletRepository.getFirstWalletConfig()
                            // Cash-out needs a config, cash at least its coin cost, remaining
                            // quota above zero and canWithDraw true; if any check fails, the
                            // lucky-draw dialog opens, e.g. cash 300 against a cost of 500.
                            if (config != null && WalletRepository.cashFlow.value.toInt() >= config.coin) {
                                if ((WalletRepository.getFirstWalletConfig()?.remain ?: 0) > 0) {
                                    if (WalletRepository.getFirstWalletConfig()?.additional?.canWithDraw == true) {
                                        showCashOutDialog()
                                        return@setOnClickListener
                                    }
                                }
                            }
                            LuckyDrawDialog.Launcher.showDialog(
                                supportFragmentManager,
                                coinAdapter.items[coinAdapter.selectedPosition]
                            )
                        } else {
                            showWalletSheet()
                        }
                    } else {
                        // An open item can be cashed out once the balance covers its amount and it
                        // carries a reward.
                        if (
                            WalletRepository.balanceFlow.value.toInt() >= reward.amount &&
                            reward.reward != null
                        ) {
                            showCashOutDialog()
                        } else {
                            // Shows the loading state and loads slot 2000; both outcomes only hide
                            // the loading state, and the loaded ad is not shown here.
                            showRewardAdCallback()

                            AdManager2.getInstance().loadAdForSlot(2000, listener = object : AdListener {
                                override fun onAdLoaded(adFlyweight: AdShowable) {
                                    hideLoading()
                                }

                                override fun onFailure() {
                                    hideLoading()
                                }
                            }, scope = lifecycleScope)
                        }
                    }
                }
            } else {
                ToastHelper.showToast("", "", ToastUtils)
            }
        }

        // The flag is cleared after the sheet opens, so only the first visit opens it; later
        // visits wait two seconds and then request a reward ad.
        if (WalletRepository.firstLaunch) {
            showWalletSheet()
            WalletRepository.firstLaunch = false
        } else {
            lifecycleScope.launch {
                delay(2000)
                showRewardAd(false)
            }
        }

        refreshProgress()

        // Subscribed from STARTED, so completed local tasks refresh the check-in progress only
        // while the screen is visible.
        ServiceManager
            .getEventSubscriber(EventSubscriber::class.java)
            .startTask(this, LocalTaskCompletedMessage::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { _: LocalTaskCompletedMessage ->
                lifecycleScope.launch {
                    refreshProgress()
                }
            }
    }

    /**
     * Null until initView assigns it.
     */
    var appWidgetManager: AppWidgetManager? = null

    /**
     * requestPinAppWidget exists from API 26; auto config is enabled as soon as the pin request is
     * sent, whatever the user then chooses.
     */
    @RequiresApi(26)
    fun requestPinWidget() {
        val myProvider = ComponentName(this, WalletWidgetProvider::class.java)
        if (appWidgetManager?.isRequestPinAppWidgetSupported == true) {
            val widgetManager = AppWidgetManager.getInstance(this)
            widgetManager.requestPinAppWidget(myProvider, null, null)
            WalletRepository.enableAutoConfig()
        }
    }

    override fun getAnalyticsTracker(): SplashAdController = viewModel

    /**
     * Shows a ready or locked status for the chosen amount. In the locked case, the shortfall is
     * divided by 100, so an amount of 500 with a balance of 320 shows 1.8. The grid is then
     * redrawn, the panel is shown and the button image is reset.
     */
    override fun onWithdrawItemSelected(withdrawItemData: WithdrawItemData) {
        val flow = WalletRepository.balanceFlow
        if (flow.value.toInt() >= withdrawItemData.amount && withdrawItemData.reward != null) {
            binding.statusImage.setImageResource(R.drawable.ic_withdraw_ready)
            binding.statusText.text = Strings.decode("", "")
            binding.statusText.setTextColor(Color.parseColor(Strings.decode("", "")))
        } else {
            binding.statusImage.setImageResource(R.drawable.ic_withdraw_locked)
            binding.statusText.setTextColor(Color.parseColor(Strings.decode("", "")))
            binding.statusText.text = "" + (withdrawItemData.amount - flow.value.toInt()) / 100.0f + ""
        }
        coinAdapter.notifyDataSetChanged()
        ViewHelper.show(binding.statusLayout)
        binding.withdrawButton.setImageResource(R.drawable.btn_withdraw)
    }

    /**
     * Shows the number as a toast, deferred until the screen is resumed.
     */
    fun playCoinAnimation(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            showToast(coinNum.toString())
        }
    }

    /**
     * Shows a seven-step bar filled to countB when prompts are enabled and hides the container
     * otherwise. The click listener is set again on every refresh.
     */
    fun refreshProgress() {
        if (WalletRepository.isPromptEnabled()) {
            ViewHelper.show(binding.progressContainer)
            val bar = binding.progressBar
            bar.max = 7
            bar.progress = UserSessionManager.countB
            binding.progressText.text = UserSessionManager.countB.toString()

            binding.progressButton.setOnClickListener {
                val process = ProcessLifecycleOwner.get()
                // Runs on the process-wide scope on IO, so check-in is not cancelled when this
                // activity is destroyed.
                process.lifecycleScope.launch(Dispatchers.IO) {
                    UserSessionManager.checkIn(this@CoinHomeActivity)
                }
            }
        } else {
            ViewHelper.gone(binding.progressContainer)
        }
    }

    override fun onRetry() {

    }

    fun showWalletSheet() {
        // When auto config is on, opening the sheet plays a sound and disables push.
        if (WalletRepository.isAutoConfigEnabled()) {
            SoundManager.play(R.raw.sound_open)
            WalletRepository.disablePush()
        }

        CashOutFragment().apply fragment@{
            arguments = Bundle().apply {
                // With no config, the safe call yields null, and Kotlin's toString on null passes
                // the text "null".
                putString(Strings.decode("", ""), WalletRepository.getFirstWalletConfig()?.toJson().toString())
            }
            walletItemListener = object : WalletItemListener {
                override fun onWalletItemSelected(walletItemData: WalletItemData?) {
                    // Uses the same cash-out conditions as the withdraw button; otherwise the
                    // lucky draw opens inside the sheet, using the selected item or item 0 when
                    // nothing is selected.
                    if (((WalletRepository.getFirstWalletConfig()?.coin?.toInt() ?: 0) <=
                                WalletRepository.cashFlow.value.toInt()) &&
                        (WalletRepository.getFirstWalletConfig()?.remain ?: 0) > 0
                    ) {
                        if (WalletRepository.getFirstWalletConfig()?.additional!=null && WalletRepository.getFirstWalletConfig()?.additional?.canWithDraw==true) {
                            showCashOutDialog()
                            return
                        }
                    }

                    LuckyDrawDialog.Launcher.showDialog(
                        this@fragment.childFragmentManager,
                        coinAdapter.items[
                            if (coinAdapter.selectedPosition != -1) coinAdapter.selectedPosition else {0}
                        ]
                    )
                }
            }
            // Once the sheet is ready and fewer than five ads have been watched, a mode-2 option
            // dialog offers a reward ad, which is requested with showLoading true.
            activityCallback = object : ActivityCallback {
                override fun onReady(activity: FragmentActivity) {
                    if (WalletRepository.getAdCount() < 5) {
                        val dialog = ConfirmDialog().setMode(2)
                        dialog.setOptListener {
                            dialog.dismiss()
                            showRewardAd(true)
                        }
                        dialog.show(supportFragmentManager, Strings.decode("", ""))
                    }
                }
            }
        }.show(supportFragmentManager, Strings.decode("", ""))
    }

    /** The authorisation listener's form: shows or hides the loading panel. */
    fun setLoadingOf(loading: Boolean) = if (loading) showPrimaryDialog() else dismissPrimaryDialog()

    /**
     * Loads slot 1020 and, on success, preloads the next 1020 ad before showing this one in
     * adContainer; on failure, only the loading dialog is dismissed.
     */
    fun showRewardAd(showLoading: Boolean) {
        AdManager2.getInstance().loadAdForSlot(
            1020,
            listener = object : AdListener {
                override fun onAdLoaded(adFlyweight: AdShowable) {

                    AdManager2.getInstance().preloadAd(1020)

                    adFlyweight.show2(this@CoinHomeActivity, binding.adContainer, object : AdShowCallback {
                        override fun onAdShown() {
                        }

                        override fun onAdClosed() {
                        }
                    })
                }

                override fun onFailure() {
                    loadingDialog.dismissAllowingStateLoss()
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * Tracks the request, shows loading and loads slot 2000 into adContainer; a failed load hides
     * loading and shows a toast.
     */
    fun showWelcomeAd() {
        AnalyticsHelper.track(Strings.decode("", ""))

        showRewardAdCallback()

        AdManager2.getInstance().loadAdForSlot(2000, listener = object : AdListener {
            override fun onAdLoaded(adFlyweight: AdShowable) {
                hideLoading()

                adFlyweight.show2(this@CoinHomeActivity, binding.adContainer, object : AdShowCallback {
                    override fun onAdShown() {
                    }

                    override fun onAdClosed() {
                    }
                })
            }

            override fun onFailure() {
                hideLoading()

                ToastHelper.showToast("", "", ToastUtils)
            }
        }, scope = lifecycleScope)
    }

    fun showCashOutDialog() {
        AnalyticsHelper.track(Strings.decode("", ""))

        // A logged-in user gets a toast and a loading fragment that, once ready, logs an event and
        // loads slot 2000, while slot 2000 is preloaded again; others get an EmpowerFragment that
        // closes itself on confirm.
        if (UserSessionManager.isLoggedIn()) {
            showToast(Strings.decode("", ""))

            LoadingDialogFragment2().apply {
                readyCallback = object : ActivityCallback {
                    override fun onReady(activity: FragmentActivity) {
                        AnalyticsHelper.logEvent(Strings.decode("", ""))

                        AdManager2.getInstance().loadAdForSlot(2000, listener = object : AdListener {
                            override fun onAdLoaded(adFlyweight: AdShowable) {
                            }

                            override fun onFailure() {
                            }
                        }, scope = lifecycleScope)
                    }
                }
            }.show(supportFragmentManager, Strings.decode("", ""))

            AdManager2.getInstance().preloadAd(2000)
        } else {
            EmpowerFragment().apply {
                setEmpowerListener(object : EmpowerFragment.EmpowerListener {
                    override fun onConfirm() {
                        dismiss()
                    }
                })
            }.show(supportFragmentManager, Strings.decode("", ""))
        }
    }

    /**
     * Posts a WalletCloseMessage with empty text and 0 after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        ServiceManager
            .getEventSubscriber(EventSubscriber::class.java)
            .recordEvent(
                WalletCloseMessage::class.java.name,
                WalletCloseMessage(""),
                0
            )
    }

    /**
     * Keeps the activity so it can reach its binding: a loaded ad is shown in binding.container
     * with a WithdrawAdListener, and a failure logs, dismisses the hint dialog and shows a toast.
     */
    class AdHostCallback(
        val activity: CoinHomeActivity
    ) : AdListener {

        override fun showAd(adFlyweight: AdShowable) {
            EventReporter.logEvent(StringCipher.decode("", ""))
            adFlyweight.showInContainer(activity, activity.binding.container, WithdrawAdListener(activity))
        }

        override fun onFailure() {
            EventReporter.logEvent(StringCipher.decode("", ""))
            activity.dismissHintDialog()
            ToastHelper.show("", "", ToastDefaults)
        }
    }
}

/** CoinHomeActivity's 7-day check-in button: pins the wallet widget, as the same button does on CoinWidgetActivity. */
internal fun UserSessionManager.checkIn(activity: CoinHomeActivity) {
    // Pinning needs API 26, so on older systems the check-in button does nothing.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) activity.requestPinWidget()
}
