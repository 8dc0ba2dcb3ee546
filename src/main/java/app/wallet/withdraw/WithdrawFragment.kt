/*
 * Shows the wallet screen as a full-screen dialog. It displays the coin balance, a grid of
 * withdrawal items fed from a database flow, and a withdraw button. The button sends the user to
 * an authorisation dialog, a lucky draw, a withdraw dialog, a confirmation, or an ad, depending on
 * the selected item, the balance and the first wallet config held in WalletRepository. setupViews
 * wires the observers, click listeners, the recycler, an opening dialog or a delayed reward ad,
 * the debug progress bar and the local-task subscription. Ads are requested through
 * AdSlotManager.lazyInstance and always rendered into binding.adContainer. The nested listener
 * classes react to ad events, reports, authorisation choices and widget pinning.
 */
package app.wallet.withdraw

import ad.core.AdShowable as AdInfo
import ad.core.AdShowCallback
import ad.loader.AdLoadCallback
import ad.loader.AdSlotManager
import app.config.AffirmListener as OnAffirmListener
import app.account.UserSessionManager
import RentaNix.BrowserActivity
import app.config.BaseScreenActivity
import app.config.BaseViewBindingDialogFragment
import app.config.GridSpacingItemDecoration
import app.config.WaitingDialogDismissListener
import app.databinding.WithdrawBinding
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.localtask.LocalTaskCompletedMessage
import app.money.TaskManagerImpl
import app.navigation.WxLoginHelper
import app.navigation.QuizViewModel
import toastkit.ToastStyle
import app.permission.ViewUtils
import sound.SoundManager
import app.permission.ToastUtils
import app.luckydraw.LuckyDrawDialog
import app.progress2.SpinnerDialogFragment as WalletViewModel
import analytics.EventReporter
import app.text2.StringDecoder as Strings
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.settings.ChannelManager as DialogHelper
import app.wallet.withdraw.JsonMapper as JsonHelper
import app.wallet.withdraw.LoadingDialogFragment2 as WaitingDialog
import com.obnelia.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ad.core.AdEventCallback
import adcore.AdCallback
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ads.dialog.AdDialogHelper
import app.account.UserSessionManager as UserInfoRepository
import app.config.ActivityReadyListener as VersionCheckCallback
import app.dialog.EventReporter as AdReporter
import app.dialog.RemainingTriesDialog
import app.dialog.WithdrawDialog as WithdrawAmountDialog
import app.error.ApiError
import app.progress2.SpinnerDialogFragment
import app.reward.task.ServerTaskParams
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.obnelia.mobile.ui.core.createCoinTaskDialog as createCoinDialog
import app.conduct.AppContext
import databinding.FragmentWithdrawBinding
import app.text2.StringDecoder

/**
 * Acts as its own item listener and affirm listener, so the adapter and the affirm flow call back
 * straight into this fragment.
 */
class WithdrawFragment : BaseViewBindingDialogFragment<WithdrawBinding>(), WithdrawItemListener,
    OnAffirmListener {

    /**
     * Lazily created spinner dialog, imported under this alias. The ad error and close paths
     * dismiss it only while it is added, so dismissing is skipped if it was never shown.
     */
    val walletViewModel by lazy {
        WalletViewModel()
    }
    
    /**
     * Stays null until setupViews runs. requestPinWidget compares the pin-support check with true,
     * so a null manager skips pinning instead of crashing.
     */
    private var appWidgetManager: AppWidgetManager? = null
    
    /**
     * The lazy creation calls requireActivity, so the first access must come after the fragment is
     * attached; setupViews does this when it assigns the recycler adapter. A selectedPosition of
     * -1 means no item is chosen.
     */
    internal val itemAdapter by lazy {
        WithdrawItemAdapter(requireActivity(), this)
    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener { onBackPressed() }

        binding.helpButton.setOnClickListener { openHelpPage() }

        binding.recordButton.setOnClickListener { openRecordPage() }
    }

    /**
     * The activity cast inside the handler throws if the host is not a BaseScreenActivity.
     * Messages are delivered on Main.immediate, so they run inline when already on the main
     * thread.
     */
    private fun setupObservers() {
        ServiceManager.get(EventSubscriber::class.java).subscribe(
            this,
            QuizViewModel::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { message: QuizViewModel ->
            WxLoginHelper.handleAuthResponse(
                requireActivity() as BaseScreenActivity,
                message,
                object : WxLoginHelper.OnWxEmpoweredListener {
                    override fun onSuccess() {
                    }

                    override fun onFailed() {
                    }
                })
        }

        // Each balance emission is divided by the task center scale before display, for example
        // 1500 coins with a scale of 100 shows "15.0". The collector runs only while the lifecycle
        // is at least CREATED.
        lifecycleScope.launchWhenCreated {
            WalletRepository.balanceFlow.collect { amount ->
                val walletView = binding.coinText
                val money = amount.toFloat() / TaskManagerImpl.taskCenter.getScale()
                walletView.text = "$money"
            }
        }

        // Sets the current value at once, so the text is right even before the collector coroutine
        // first runs.
        binding.coinText.text =
            (WalletRepository.balanceFlow.value.toFloat() / TaskManagerImpl.taskCenter.getScale()).toString()

        // Every emission of the full cache-entry list goes to an ItemListCollector built around
        // this fragment.
        lifecycleScope.launchWhenCreated {
            AppDatabase.cacheEntryDao().observeAll().collect(ItemListCollector(this@WithdrawFragment))
        }

    }

    /**
     * Dismissing with state loss allowed lets the back button work even after the instance state
     * has been saved.
     */
    fun onBackPressed() {
        dismissAllowingStateLoss()
    }


    /**
     * Two states are shown. If the balance covers the item's coinCost and the item has a
     * requirement, the ticket icon appears. Otherwise the tips icon appears with the shortfall
     * divided by a fixed 100f, for example a cost of 3000 and a balance of 1800 shows 12.0.
     */
    override fun onWithdrawItemSelected(withdrawItemData: CacheEntry) {
        if (WalletRepository.balanceFlow.value >= withdrawItemData.coinCost && withdrawItemData.requirement != null) {
            binding.iconImage.setImageResource(R.drawable.icon_ticket)
            binding.amountText.text = Strings.decode("", "")
            binding.amountText.setTextColor(Color.parseColor(Strings.decode("", "")))
        } else {
            binding.iconImage.setImageResource(R.drawable.icon_tips)
            binding.amountText.setTextColor(Color.parseColor(Strings.decode("", "")))
            binding.amountText.text =
                "" + (withdrawItemData.coinCost - WalletRepository.balanceFlow.value) / 100f + ""
        }
        // Rebinds every row so the whole grid redraws after a selection.
        itemAdapter.notifyDataSetChanged()

        // Both the balance container and the withdraw button image are set on every selection, not
        // only the first one.
        ViewUtils.show(binding.balanceContainer)
        binding.withdrawButton.setImageResource(R.drawable.yellow_button)
    }

    /**
     * Opens the help page in BrowserActivity using a decoded string as the target.
     */
    private fun openHelpPage() {
        val targetUrl = Strings.decode("", "")
        BrowserActivity.start(requireActivity(), targetUrl)
    }

    private fun openRecordPage() {
        val intent = Intent(requireActivity(), WithdrawalRecordActivity::class.java)
        startActivity(intent)
    }

    /**
     * Decides what a withdraw tap does, checking in this order: a selection exists, a pending
     * empower, a locked or done item, then balance and requirement.
     */
    private fun handleWithdrawClick() {
        // A value of -1 means nothing is selected, so only an error toast is shown.
        if (itemAdapter.selectedPosition == -1) {
            ToastUtils.showError("", "", ToastStyle.DEFAULT)
            return
        }

        // A pending empower takes priority over every item check. Confirming it dismisses the
        // dialog and goes on to showWithdrawDialog. markEmpowerShown runs right after show, not
        // after the user confirms.
        if (WalletRepository.hasPendingEmpower()) {
            SoundManager.play(R.raw.sound_empower)
            val empowerDialog = EmpowerFragment()
            empowerDialog.setEmpowerListener {
                empowerDialog.dismissAllowingStateLoss()
                showWithdrawDialog()
            }
            empowerDialog.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
            WalletRepository.markEmpowerShown()
        } else {
            // Guards against a selection index that no longer fits the list, for example a
            // selection at 5 after the list shrank to 4 items.
            if (itemAdapter.selectedPosition >= itemAdapter.currentList.size) {
                return
            }

            val selectedItem = itemAdapter.currentList[itemAdapter.selectedPosition]
            if(selectedItem.locked || selectedItem.done){
                // Five or more ads switches this branch from the withdraw dialog to either the
                // confirmation or the lucky draw.
                if(WalletRepository.getAdCount() >= 5) {
                    var canWithDraw = false
                    // Withdrawal is allowed only when cashFlow reaches the config coin (0 if there
                    // is no config), remain is above 0, and additional.canWithDraw is true. With a
                    // null config, remain defaults to 0, so the result is false. For example, cash
                    // 500, coin 300, remain 1 and the flag true leads to the confirmation.
                    if (WalletRepository.cashFlow.value >= (WalletRepository.firstWalletConfig?.coin ?: 0)) {
                        if ((WalletRepository.firstWalletConfig?.remain
                                ?: 0) > 0 && WalletRepository.firstWalletConfig?.additional?.canWithDraw == true
                        ) {
                            canWithDraw = true
                        }
                    }
                    if(canWithDraw){
                        showWithdrawConfirm()
                    }else{
                        // When withdrawal is not allowed, the lucky draw opens for the selected
                        // item.
                        LuckyDrawDialog.FragmentProvider.showDialog(requireActivity().supportFragmentManager, itemAdapter.currentList[itemAdapter.selectedPosition])
                    }
                }else {
                    showWithdrawDialog()
                }

            }else{
                //如果未达到要求,看广告
                if (WalletRepository.balanceFlow.value < selectedItem.coinCost || selectedItem.requirement == null) {
                    // This runs when the balance is short or the item has no requirement, the same
                    // test that shows the tips icon. The host panel is opened before the request,
                    // and both the load and the failure callbacks dismiss it.
                    callHostPanel()
                    AdSlotManager.lazyInstance.requestAds(2000, callback = object :
                        AdLoadCallback {
                        override fun onAdLoaded(ad: AdInfo) {
                            dismissHostPanel()
                            ad.show2(requireActivity(), binding.adContainer, object : AdShowCallback {
                                override fun onShown() {

                                }

                                override fun onError() {
                                }

                                override fun onClosed(isVideoComplete: Boolean) {
                                }
                            })
                        }

                        override fun onError() {
                            dismissHostPanel()
                        }
                    }, scope = lifecycleScope)
                }else{
                    // Balance and requirement are both met, so the flow goes straight to
                    // confirmation.
                    showWithdrawConfirm()
                }
            }
        }
    }

    override fun onAffirm() {
        dismissAffirm()
    }

    /**
     * A failed affirm closes the affirm UI before showing the error toast.
     */
    override fun onAffirmFailed() {
        dismissAffirm()
        ToastUtils.showError("", "", ToastStyle.DEFAULT)
    }

    override fun getScreenName(): String = Strings.decode("", "")

    override fun getDimAmount(): Float = 0.0f

    override fun getDialogWidth(): Int = -1

    override fun getDialogHeight(): Int = -1

    override fun setupViews() {
        // Stored so that requestPinWidget can check pin support later.
        appWidgetManager = AppWidgetManager.getInstance(requireActivity())

        // Collects only when windowFocusFlow returns a flow; each focus gain calls
        // onHostPanelCalled.
        lifecycleScope.launch {
            ViewUtils.windowFocusFlow(binding.adContainer)?.collect { hasFocus ->
                if (hasFocus) {
                    onHostPanelCalled()
                }
            }
        }
        // Preloads the same id that the withdraw, confirmation and interstitial paths request
        // later.
        AdSlotManager.lazyInstance.reloadAd(2000)
        setupClickListeners()
        // Runs after the click listeners, while the binding is available, because the observers
        // write to binding.coinText straight away.
        setupObservers()

        // This first access to itemAdapter creates it.
        binding.recyclerView.adapter = itemAdapter

        val spanCount = 2 // 设置列数
        val spacing = resources.getDimension(R.dimen.grid_spacing).toInt() // 间距大小，单位：px
        val includeEdge = false // 是否需要边缘也有间距
        // The same spacing value is passed for both spacing arguments, and includeEdge is false.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                spacing,
                spacing,
                includeEdge
            )
        )

        binding.withdrawButton.setOnClickListener {
            handleWithdrawClick()
        }

        // A one-shot flag: the dialog opens and the flag is cleared, so the next open does not
        // show it again. Otherwise a reward ad loads after two seconds, inside lifecycleScope, so
        // it is cancelled if the fragment is destroyed first.
        if (WalletRepository.showDialogOnOpen) {
            showWithdrawDialog()
            WalletRepository.showDialogOnOpen = false
        } else {
            lifecycleScope.launch {
                delay(2000)
                loadRewardAd(false)
            }
        }

        // Sets the debug progress layout to match the current debug mode.
        refreshProgressBar()

        // Local task completion messages are handled only while the fragment is at least STARTED.
        // Each one launches a coroutine that invokes a TaskCompletedLambda with that coroutine's
        // scope.
        ServiceManager.get(EventSubscriber::class.java).subscribe(
            this,
            LocalTaskCompletedMessage::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { message: LocalTaskCompletedMessage ->
            lifecycleScope.launch { TaskCompletedLambda(message, this@WithdrawFragment)(this) }
        }
    }

    /**
     * Needs API 26 for pinned widgets. Support is checked through the stored manager, and the
     * request uses a fresh instance. enableAutoConfig runs as soon as the request is sent,
     * whatever the user then chooses, which stops VersionGateListener from asking again.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun requestPinWidget() {
        val widgetProvider = ComponentName(requireActivity(), WalletWidgetProvider::class.java)
        if (appWidgetManager?.isRequestPinAppWidgetSupported == true) {
            val appW = AppWidgetManager.getInstance(requireActivity())
            appW.requestPinAppWidget(widgetProvider, null, null)
            WalletRepository.enableAutoConfig()
        }
    }

    /**
     * Waits until the fragment is resumed before animating. The reload button appears only when
     * the bubble animation's completion block runs.
     */
    fun showCoinAnimation(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            val bubbleContainer = binding.animateBubbleContainer
            BubbleAnimatedView.animateBubbleRemoval(requireActivity(), bubbleContainer, coinNum) {
                ViewUtils.show(binding.reloadButton)
            }
        }
    }

    /**
     * Called from setupViews and again after DialogDismissListener enables debug mode. The bar's
     * maximum of 7 is the same day threshold that checkWithdrawEligibility uses.
     */
    fun refreshProgressBar() {
        if (WalletRepository.isDebugMode()) {
            ViewUtils.show(binding.progressLayout)
            binding.progressBar.max = 7
            binding.progressBar.progress = UserSessionManager.dayCount
            binding.progressText.text = "${UserSessionManager.dayCount}"

            binding.refreshButton.setOnClickListener {
                // Runs on the process lifecycle scope with the IO dispatcher, so the mock
                // withdrawal keeps running after this fragment is dismissed.
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                    WalletRepository.handleWithdrawalProcess(isMock = true)
                }
            }
        } else {
            ViewUtils.setGone(binding.progressLayout)
        }

    }

    /**
     * The prompt sound plays once for each enabled prompt, because consumePrompt runs right after
     * it.
     */
    fun showWithdrawDialog() {
        if (WalletRepository.isPromptEnabled()) {
            SoundManager.play(R.raw.sound_prompt)
            WalletRepository.consumePrompt()
        }
        val dialog = CashOutFragment()
        val bundle = Bundle()
        // When firstWalletConfig is null, the let returns null and toString turns it into the text
        // "null", so the argument is never absent.
        bundle.putString(
            Strings.decode("", ""),
            WalletRepository.firstWalletConfig?.let { JsonHelper.itemToJson(it) }.toString()
        )
        dialog.arguments = bundle

        // Repeats the eligibility test from handleWithdrawClick. If withdrawal is not allowed, the
        // lucky draw opens on the dialog's child fragment manager, using the first item when
        // nothing is selected.
        dialog.walletCallback = object : WalletItemListener {
            override fun onWalletItemSelected(walletItemData: WalletItemData?) {
                var canWithDraw = false
                if (WalletRepository.cashFlow.value >= (WalletRepository.firstWalletConfig?.coin ?: 0)) {
                    if ((WalletRepository.firstWalletConfig?.remain
                            ?: 0) > 0 && WalletRepository.firstWalletConfig?.additional?.canWithDraw == true
                    ) {
                        canWithDraw = true
                    }
                }
                if (canWithDraw) {
                    showWithdrawConfirm()
                } else {
                    if (itemAdapter.selectedPosition == -1) {
                        LuckyDrawDialog.FragmentProvider.showDialog(dialog.childFragmentManager, itemAdapter.currentList[0])
                    } else {
                        LuckyDrawDialog.FragmentProvider.showDialog(dialog.childFragmentManager, itemAdapter.currentList[itemAdapter.selectedPosition])
                    }
                }
            }
        }

        dialog.dismissCallback = object : WaitingDialogDismissListener {
            override fun onDialogDismiss(activity: FragmentActivity) {
            }
        }

        dialog.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
    }

    //观看广告
    fun loadRewardAd(showRePop: Boolean = false) {
        // The id starts at 1020. On the matching channel it becomes 1022 while push is enabled,
        // and push is then disabled, so 1022 is used at most once for each time push is enabled.
        var title = 1020
        if(DialogHelper.getChannel() == Strings.decode("", "")){
            if(WalletRepository.isPushEnabled()){
                title = 1022
            }
            WalletRepository.disablePush()
        }
        AdSlotManager.lazyInstance.requestAds(title, callback = object : AdLoadCallback {
            override fun onAdLoaded(ad: AdInfo) {
                // Always reloads 1020, even when 1022 was the id requested.
                AdSlotManager.lazyInstance.reloadAd(1020)
                ad.show2(requireActivity(), binding.adContainer, object : AdShowCallback {
                    override fun onShown() {
                    }

                    override fun onError() {
                        walletViewModel.takeIf { it.isAdded }?.dismissAllowingStateLoss()
                    }

                    // The withdraw dialog reopens only when the video finished and the caller
                    // asked for it; setupViews passes false.
                    override fun onClosed(isVideoComplete: Boolean) {
                        if (isVideoComplete && showRePop) {
                            showWithdrawDialog()
                        }
                    }
                })
            }

            override fun onError() {
                walletViewModel.takeIf { it.isAdded }?.dismissAllowingStateLoss()
            }
        }, scope = lifecycleScope)
    }

    /**
     * Reached from DialogDismissListener.onOptionSelected. A completed video closes the affirm UI.
     * An early close or a show error toasts and dismisses the spinner. A load failure only
     * dismisses the host panel and toasts.
     */
    fun showInterstitialAd() {
        EventReporter.onClick(Strings.decode("", ""))
        callHostPanel()
        AdSlotManager.lazyInstance.requestAds(2000, callback = object : AdLoadCallback {
            override fun onAdLoaded(ad: AdInfo) {
                val activity = requireActivity()
                if (activity != null) {
                    dismissHostPanel()
                    ad.show2(activity, binding.adContainer, object : AdShowCallback {
                        override fun onShown() {
                        }

                        override fun onClosed(isVideoComplete: Boolean) {
                            if (isVideoComplete) {
                                dismissAffirm()
                            } else {
                                ToastUtils.showError("", "", ToastStyle.DEFAULT)
                                walletViewModel.takeIf { it.isAdded }?.dismissAllowingStateLoss()
                            }
                        }

                        override fun onError() {
                            dismissAffirm()
                            ToastUtils.showError("", "", ToastStyle.DEFAULT)
                            walletViewModel.takeIf { it.isAdded }?.dismissAllowingStateLoss()
                        }
                    })
                }
            }

            override fun onError() {
                dismissHostPanel()
                ToastUtils.showError("", "", ToastStyle.DEFAULT)
            }
        }, scope = lifecycleScope)
    }

    override fun onAffirmPre() {

    }

    override fun onHostPanelCalled() {
    }

    /**
     * Passing attachToParent as false leaves attaching the inflated root to the caller.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WithdrawBinding {
        return WithdrawBinding.inflate(inflater, container, false)
    }

    /**
     * A logged-in user sees a hint and a waiting dialog; the ad is requested only when that dialog
     * is dismissed. A user who is not logged in gets an EmpowerFragment whose listener only
     * dismisses it.
     */
    fun showWithdrawConfirm() {
        EventReporter.onClick(Strings.decode("", ""))
        if (UserSessionManager.isLoggedIn()) {
            showHint(Strings.decode("", ""))

            val showWaiting = object : WaitingDialogDismissListener {
                override fun onDialogDismiss(activity: FragmentActivity) {
                    EventReporter.onEvent(Strings.decode("", ""))
                    AdSlotManager.lazyInstance.requestAds(2000, callback = object : AdLoadCallback {
                        override fun onAdLoaded(ad: AdInfo) {
                            ad.show2(requireActivity(), binding.adContainer, object : AdShowCallback {
                                override fun onShown() {

                                }

                                override fun onError() {
                                }

                                override fun onClosed(isVideoComplete: Boolean) {
                                }
                            })
                        }

                        override fun onError() {
                        }
                    }, scope = lifecycleScope)
                }
            }
            val baseCacheDialog: BaseViewBindingDialogFragment<*> = WaitingDialog()
            baseCacheDialog.dismissCallback = showWaiting
            baseCacheDialog.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
            // Starts preloading while the waiting dialog is on screen, so the ad requested on
            // dismiss may already be loaded.
            AdSlotManager.lazyInstance.reloadAd(2000)
        } else {
            val dialog = EmpowerFragment()
            dialog.setEmpowerListener {
                dialog.dismissAllowingStateLoss()
            }
            dialog.show(requireActivity().supportFragmentManager, Strings.decode("", ""))

        }
    }

    private val loadingDialog by lazy { SpinnerDialogFragment() }

    /** Whether the WeChat authorisation is still to be asked (ConfirmDismissListener clears it). */
    var isAuthPending: Boolean
        get() = WalletRepository.authPending
        set(value) { WalletRepository.authPending = value }

    // =========================
    private fun checkWithdrawEligibility() {
        // Three outcomes. A day count of at least 7 opens the withdraw amount dialog when logged
        // in, or an empower dialog whose confirm sends a WeChat auth request. Fewer days opens the
        // remaining tries dialog, for example a day count of 6.
        lifecycleScope.launch {
            val userSession = UserInfoRepository.instance

            if (userSession.dayCount >= 7) {
                if (userSession.isLoggedIn) {
                    // 已登录
                    WithdrawAmountDialog().apply {
                        show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                    }
                } else {
                    EmpowerFragment().apply {
                        setEmpowerListener(DialogCallback(this))
                        show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                    }
                }
            } else {
                // 未满 7 天
                RemainingTriesDialog().apply {
                    dismissListener = VersionGateListener(this@WithdrawFragment)
                    show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                }
            }
        }
    }

    private fun showCoinReward(coinNum: Int) {
        lifecycleScope.launch {
            // The manager is passed twice to showDialog along with the coin dialog, inside a
            // lifecycle coroutine.
            val dialog = createCoinDialog(coinNum)
            val manager = requireActivity().supportFragmentManager
            AdDialogHelper.showDialog(
                "",
                "",
                manager,
                "",
                "",
                dialog,
                manager
            )
        }
    }

    fun hideLoading() {}

    /**
     * Uses requireContext, so calling it after the fragment detaches throws.
     */
    fun showMessage(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * On show, hides loading and renders the ad into the fragment's ad container with an
     * AdEventListener. Reading binding needs the fragment's view to still exist.
     */
    class AdShowListener(
        private val fragment: WithdrawFragment,
    ) : AdListener {

        override fun showAd(adFlyweight: AdShowable) {
            fragment.hideLoading()

            val activity = fragment.requireActivity()
            val fl: FrameLayout = fragment.binding.adContainer
            adFlyweight.show2(activity, fl, AdEventListener(fragment))
        }

        override fun onFailure() {
            ToastUtils.show("", "", AppContext)
            fragment.hideLoading()
        }
    }

    class AdEventListener(
        private val fragment: WithdrawFragment,
    ) : AdEventCallback {

        override fun onAdShown() {
        }

        override fun onAdClosed() {
        }

        override fun onAdFailed(adError: ApiError) {
            ToastUtils.show("", "", AppContext)
        }

        /**
         * Checks the reported strings, shows a message, then starts a server task with every
         * reported value except requestId, which is only checked.
         */
        override fun onAdReported(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            ParamCheck.checkStrings(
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

            fragment.hideLoading()
            fragment.showMessage(StringDecoder.decode("", ""))

            val taskManager = TaskManagerImpl.instance
            taskManager.startTask(
                StringDecoder.decode("", ""),
                ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime)
            )

            // A fresh WalletEmpty event is reported through the created EventSubscriber service.
            val event = WalletEmpty()
            val service = ServiceManager.instance.create(EventSubscriber::class.java)
            val name = WalletEmpty::class.java.name

            // The event class name is passed both as key and as type name
            AdReporter.reportEvent(
                "",
                "",
                name,
                service,
                name,
                event,
                0L
            )
        }
    }

    /**
     * Confirm sends an event, then a WeChat auth request from the empower dialog's activity, and
     * dismisses the dialog; cancel only dismisses it.
     */
    class DialogCallback(
        private val fragment: EmpowerFragment,
    ) : EmpowerFragment.EmpowerListener {

        override fun onConfirm() {
            EventReporter.sendEvent(StringDecoder.decode("", ""))
            val wxManager = WxLoginHelper
            wxManager.sendAuthRequest(fragment.requireActivity() as BaseScreenActivity)
            fragment.dismissAllowingStateLoss()
        }

        override fun cancel() {
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Choosing the option shows the interstitial. Cancelling turns on debug mode and refreshes the
     * progress bar, so the debug progress layout becomes visible.
     */
    class DialogDismissListener(
        private val fragment: WithdrawFragment,
        private val option: AdOptionFragment,
    ) : AdOptionFragment.OptionListener {

        override fun onOptionSelected() {
            fragment.showInterstitialAd()
            option.dismissAllowingStateLoss()
        }

        override fun cancel() {
            WalletRepository.instance.enableDebugMode()
            fragment.refreshProgressBar()
            option.dismissAllowingStateLoss()
        }
    }

    // =========================
    class VersionGateListener(private val fragment: WithdrawFragment) : VersionCheckCallback {
        /**
         * Asks to pin the widget only until auto config is enabled, and requestPinWidget enables
         * it, so the request normally happens once.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        override fun onActivityReady(activity: FragmentActivity) {
            if (!WalletRepository.instance.isAutoConfigEnabled()) {
                fragment.requestPinWidget()
            }
        }
    }
}

/**
 * Handles the ad that precedes a withdrawal. The withdrawal itself starts only from onAdReported,
 * never from a plain close.
 */
internal class AdLoaderListener(private val fragment: WithdrawFragment) : AdListener {
        override fun showAd(adFlyweight: AdShowable) {
            EventReporter.reportAdLoad(StringDecoder.decode("", ""))
            adFlyweight.show2(
                fragment.requireActivity(),
                fragment.binding.adContainer,
                object : AdCallback {
                    override fun onAdShown() {}
                    override fun onAdClosed() {}
                    override fun onAdError(adError: ApiError) {
                        fragment.callCloseDismiss()
                        ToastUtils.showErrorToast(
                            "",
                            "",
                            ToastStyle
                        )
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
                        ParamCheck.checkStrings(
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
                        EventReporter.reportAdReported(StringDecoder.decode("", ""))
                        // A selection of -1 passes this check and falls back to the first item;
                        // for example, 4 items with a selection of -1 withdraws items[0]. A
                        // selection of 4 with 4 items skips the withdrawal and reports no ad.
                        val id1 = fragment.itemAdapter.selectedPosition
                        if (id1 < fragment.itemAdapter.items.size) {
                            // No selection yet falls back to the first item
                            WalletRepository.instance.withdraw(
                                fragment.itemAdapter.items[if (fragment.itemAdapter.selectedPosition == -1) 0 else fragment.itemAdapter.selectedPosition],
                                WithdrawFragmentResultListener(fragment)
                            )

                            return
                        }
                        EventReporter.reportNoAd(StringDecoder.decode("", ""))
                        fragment.callCloseDismiss()
                        ToastUtils.showErrorToast("", "", ToastStyle)
                    }
                })
        }

        /**
         * A failed load reports the event, closes through callCloseDismiss and shows an error
         * toast.
         */
        override fun onFailure() {
            EventReporter.reportAdLoad(StringDecoder.decode("", ""))
            fragment.callCloseDismiss()
            ToastUtils.showErrorToast("", "", ToastStyle)
        }
    }
