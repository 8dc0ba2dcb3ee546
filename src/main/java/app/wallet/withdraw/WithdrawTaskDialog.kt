/*
 * Shows a full-screen wallet withdrawal dialog that gates cash-out behind a count of watched ads
 * (REQUIRE_COUNT) and routes the claim button to redeeming, a lucky draw, an ad fragment or a
 * rewarded ad. WalletRepository's balance flow and the cache-entry table feed collectors that
 * update the balance text and the grid adapter, while event-bus messages for WeChat auth and
 * completed local tasks drive login and the progress bar. The small nested listener classes hold a
 * reference to the dialog and call back into it once ads load, report or fail, or child dialogs
 * close. Each view is wired once in setupViews, and the animators that write to the binding stop
 * with the view.
 */
package app.wallet.withdraw

import ad.loader.AdSlotManager
import analytics.EventReporter as Analytics
import animation.startUntilDestroyed
import app.account.DialogCallbacks
import app.account.UserSessionManager
import app.config.BaseScreenActivity
import app.config.BaseViewBindingDialogFragment
import app.config.DismissListener
import app.config.GridSpacingDecoration
import app.luckydraw.LuckyDrawDialog
import app.localtask.LocalTaskCompletedMessage
import app.money.TaskManagerImpl
import app.navigation.QuizViewModel as WxAuthEvent
import app.money.scale
import app.navigation.WxLoginHelper
import app.permission.TimeUtils as DateHelper
import app.permission.ToastUtils
import app.permission.setGone
import app.permission.show
import app.time.TimeSync
import RentaNix.BrowserActivity
import databinding.WithdrawTaskBinding
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.permission.ViewUtils
import app.text2.StringDecoder
import app.permission.ToastUtils as ToastHelper
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.createAdFragment
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ad.core.AdEventListener
import ad.core.AdShowable
import ad.loader.AdListener
import app.error.ApiError
import app.reward.task.ServerTaskParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Number of ads that unlock the withdrawal path
private const val REQUIRE_COUNT = 5

/**
 * Acts as the grid's WithdrawItemListener through onWithdrawItemSelected and as DialogCallbacks
 * through the primary, secondary, retry and dismiss-request hooks.
 */
class WithdrawTaskDialog : BaseViewBindingDialogFragment<WithdrawTaskBinding>(), WithdrawItemListener,
    DialogCallbacks {
    companion object {
        /**
         * Stores the novice flag under a decoded key; isNoviceUser reads it back with the same
         * decode call, so both calls must stay identical.
         */
        fun newInstance(isNovice: Boolean = false): WithdrawTaskDialog {
            val fragment = WithdrawTaskDialog()
            val bundle = Bundle()
            bundle.putBoolean(StringDecoder.decode("", ""), isNovice)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Lazy because requireContext only works once the fragment is attached; the first access comes
     * from setupViews.
     */
    internal val adapter: WalletV2Adapter2 by lazy {
        WalletV2Adapter2(requireContext(), this)
    }

    /**
     * Loops the share button's scale 1 → 1.1 → 1 every 1300 ms with no end; setupViews starts or
     * ends it, and onDestroyView cancels it because its listener writes to binding.
     */
    internal val bounceAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
        duration = 1300
        interpolator = BounceInterpolator()
        addUpdateListener {
            val scale = it.animatedValue as Float
            binding.shareButton.scaleX = scale
            binding.shareButton.scaleY = scale
        }
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
    }

    private val viewModel by viewModels<QuizViewModel>()
    /**
     * Falls back to false when the dialog was built without arguments.
     */
    private val isNoviceUser: Boolean by lazy {
        arguments?.getBoolean(
            StringDecoder.decode("", "")
        ) ?: false
    }


    /**
     * A logged-in user sees a hint and a loading dialog, and the ad is reloaded in the meantime;
     * only when that loading dialog closes does the real ad request go out with
     * WithdrawTaskAdShowListener. A user who is not logged in gets a WeChat auth request instead,
     * and the reply arrives through the WxAuthEvent observer registered in setupViews.
     */
    fun showRedeemOrAd() {
        val dismissListener = object : DismissListener {
            override fun onDismiss(activity: FragmentActivity) {
                Analytics.trackEvent(StringDecoder.decode("", ""))

                AdSlotManager.getInstance().requestAds(
                    2000,
                    listener = WithdrawTaskAdShowListener(this@WithdrawTaskDialog), scope = lifecycleScope
                )
            }

        }
        Analytics.reportEvent(StringDecoder.decode("", ""))
        if (UserSessionManager.isLoggedIn()) {
            val text = StringDecoder.decode("", "")
            showHint(text)
            val loadingDialog = LoadingDialogFragment2()
            loadingDialog.dismissListener = dismissListener
            loadingDialog.show(childFragmentManager, StringDecoder.decode("", ""))
            AdSlotManager.getInstance().reloadAd(2000)
        } else {
            Analytics.reportEvent(StringDecoder.decode("", ""))
            WxLoginHelper.sendAuthRequest(requireActivity() as BaseScreenActivity)
        }
    }

    /**
     * No dim, and both sizes MATCH_PARENT, so the dialog fills the screen with nothing behind it
     * darkened.
     */
    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun setupViews() {
        // Uses the plain application window type so the dialog sits with the app's own windows.
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
        // Together with isCancelable = false, neither an outside touch nor back closes the dialog;
        // only explicit dismiss calls in this class or the activity do.
        setOutsideTouchCancelable(false)
        isCancelable = false
        binding.rulesButton.setOnClickListener {
            BrowserActivity.start(requireContext(), StringDecoder.decode("", ""))
        }
        binding.signInButton.setOnClickListener {
            // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day. If floorToHour returns H, the dialog
            // closes only when zeroTime equals H + 86,400,000. Otherwise it opens AdRewardDialog
            // with a true flag, and its DismissCallback closes this dialog as well once that one
            // is dismissed.
            if (TaskManagerImpl.zeroTime == DateHelper.floorToHour(TimeSync.elapsedSinceBase()) + 24 * 60 * 60 * 1000) {
                dismissAllowingStateLoss()
            } else {
                val adRewardDialog = AdRewardDialog()
                val bundle = Bundle()
                bundle.putBoolean(StringDecoder.decode("", ""), true)
                adRewardDialog.arguments = bundle
                adRewardDialog.dismissListener = DismissCallback(this)
                adRewardDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            }
        }

        // Handles WxAuthEvent on the main thread while the dialog is at least CREATED and passes
        // it to WxLoginHelper, which finishes the login that showRedeemOrAd started.
        ServiceManager.getService(EventSubscriber::class.java).observeEvent(
         this,  WxAuthEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: WxAuthEvent ->
            WxLoginHelper
                .handleAuthResponse(requireActivity() as BaseScreenActivity, event, this)
        }
        // launchWhenCreated pauses collection below CREATED; TextCountCollector receives every
        // later balance emission.
        lifecycleScope.launchWhenCreated {
            WalletRepository.balanceFlow.collect(TextCountCollector(this@WithdrawTaskDialog))
        }

        // Sets the text at once from the flow's current value, before the collector runs; the raw
        // balance is divided by the task center's scale, so 12345 with a scale of 10000 displays
        // 1.2345.
        binding.balanceText.text = (
            WalletRepository.balanceFlow.value.toFloat() / TaskManagerImpl.getTaskCenter().scale
        ).toString()
        val adCount = WalletRepository.adCount
        // Integer percent of the ad target: 3 ads give 3 * 100 / 5 = 60.
        binding.progressBar.progress = adCount * 100 / REQUIRE_COUNT
        binding.taskProgressText.text = getString(R.string.withdraw_task_progress, adCount, REQUIRE_COUNT)
        binding.rewardHintText.text = getString(R.string.withdraw_task_hint, REQUIRE_COUNT)
        // Each emission of the cache-entry table goes to WithdrawTaskSortedListCollector, which
        // feeds the adapter the grid shows.
        lifecycleScope.launchWhenCreated {
            AppDatabase.cacheEntryDao().observeAll().collect(WithdrawTaskSortedListCollector(this@WithdrawTaskDialog))
        }
        binding.recyclerView.adapter = adapter
        val space = resources.getDimension(R.dimen.withdraw_grid_spacing)
        // Lays the grid out in three columns, with the same pixel spacing from
        // withdraw_grid_spacing on both axes.
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(3, space.toInt(), space.toInt(), false))

        binding.shareButton.setOnClickListener {
            // callHostPanel runs before the request; ad listeners such as ClaimAdListener call
            // callAffirm when the load succeeds or fails.
            callHostPanel()
            AdSlotManager.getInstance().requestAds(
                2000,
                listener = SignInAdLoadListener(this@WithdrawTaskDialog), scope = lifecycleScope
            )
        }

        // Pulses the claim button between 1 and 0.9 every 350 ms, reversing each time;
        // startUntilDestroyed ties it to this fragment's lifecycle.
        val scaleAnim = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.claimButton.scaleX = scale
                binding.claimButton.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }
        scaleAnim.startUntilDestroyed(this)

        // Shrinks fadeView to zero and back in the same 350 ms reversing loop.
        val scaleAnim2 = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.fadeView.scaleX = scale
                binding.fadeView.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }
        scaleAnim2.startUntilDestroyed(this)

        val translateAnim = ValueAnimator.ofFloat(50f).apply {
            addUpdateListener {
                val translate = it.animatedValue as Float
                binding.translateView.translationX = translate
                binding.translateView.translationY = translate
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }
        translateAnim.startUntilDestroyed(this)

        // Same one-day zeroTime test as the sign-in button, checked only once while views are set
        // up. When it matches, the share button is disabled and stops bouncing; otherwise it is
        // enabled and bounces.
        if (TaskManagerImpl.zeroTime == DateHelper.floorToHour(TimeSync.elapsedSinceBase()) + 24 * 60 * 60 * 1000) {
            binding.shareButton.setImageResource(R.drawable.ic_share_disabled)
            binding.shareButton.isEnabled = false
            bounceAnimator.end()
        } else {
            binding.shareButton.setImageResource(R.drawable.ic_share_enabled)
            binding.shareButton.isEnabled = true
            bounceAnimator.start()
        }

        binding.watchAdButton.setOnClickListener {
            callHostPanel()
            AdSlotManager.getInstance().requestAds(
                2000,
                listener = WithdrawTaskAdShowListener(this@WithdrawTaskDialog), scope = lifecycleScope
            )
        }

        binding.claimButton.setOnClickListener {
            // This index guard stops the lookups below from running when the list is empty or
            // shorter than the stored selection.
            if (adapter.selectedPosition < adapter.items.size) {
                // Claimed or locked items go through the ad-count gate; any other item goes
                // through the balance check further down.
                if (adapter.items[adapter.selectedPosition].claimed || adapter.items[adapter.selectedPosition].locked) {
                    if (WalletRepository.adCount >= REQUIRE_COUNT) {
                        // When firstWalletConfig is null, remain falls back to 0, the test fails
                        // and the lucky draw opens. With a config, withdrawing needs cash of at
                        // least coin, remain above 0 and canWithDraw true.
                        if (
                            (WalletRepository.firstWalletConfig?.coin
                                ?: 0) <= WalletRepository.cashFlow.value.toInt() &&
                            (WalletRepository.firstWalletConfig?.remain ?: 0) > 0 &&
                            WalletRepository.firstWalletConfig?.additional?.canWithDraw == true
                        ) {
                            showRedeemOrAd()
                        } else {
                            LuckyDrawDialog.showDialog(
                                childFragmentManager,
                                adapter.items[adapter.selectedPosition]
                            )
                        }
                    } else {
                        // Below the ad target, the ad fragment gets the config as JSON; a null
                        // config becomes the string "null" through toString on the null result.
                        val dialog = createAdFragment()
                        val bundle = Bundle()
                        bundle.putString(
                            StringDecoder.decode("", ""),
                            WalletRepository.firstWalletConfig?.toJson().toString()
                        )
                        dialog.arguments = bundle
                        dialog.setDelegate(WalletItemCallback(this))
                        dialog.show(childFragmentManager, StringDecoder.decode("", ""))
                    }
                } else {
                    // Same readiness test as onWithdrawItemSelected: the balance must cover
                    // cashRequired and the item must have a redeemCode. Otherwise a rewarded ad is
                    // requested, and ClaimAdListener starts the earning task from it.
                    if (WalletRepository.balanceFlow.value.toInt() >= adapter.items[adapter.selectedPosition].cashRequired &&
                        adapter.items[adapter.selectedPosition].redeemCode != null
                    ) {
                        showRedeemOrAd()
                    } else {
                        callHostPanel()
                        AdSlotManager.getInstance().requestAds(
                            2000,
                            listener = ClaimAdListener(this@WithdrawTaskDialog), scope = lifecycleScope
                        )
                    }
                }
            }
        }

        // Reacts only while the dialog is at least STARTED; it waits one second, then reloads
        // adCount from local storage before reading it.
        ServiceManager.getService(EventSubscriber::class.java).observeEvent(
         this,   LocalTaskCompletedMessage::class.java.name,
            Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { _: LocalTaskCompletedMessage ->
            lifecycleScope.launch {
                delay(1E3.toLong())
                WalletRepository.updateAdCountFromLocal()

                val current = binding.progressBar.progress
                // From 2 ads (40) to 3, the bar animates 40 → 60 over 500 ms. A count above
                // REQUIRE_COUNT asks the host activity to dismiss the dialog instead of animating.
                val target = WalletRepository.adCount * 100 / REQUIRE_COUNT
                if (WalletRepository.adCount > REQUIRE_COUNT) {
                    (requireActivity() as BaseScreenActivity).dismissDialog()
                } else {
                    ValueAnimator.ofInt(current, target).apply {
                        duration = 500
                        addUpdateListener {
                            binding.progressBar.progress = it.animatedValue as Int
                            // Each frame shows the final ad count while the bar is still moving
                            // toward it.
                            binding.taskProgressText.text = getString(
                                R.string.withdraw_task_progress, (WalletRepository.adCount),
                                REQUIRE_COUNT
                            )
                        }
                    }.start()
                }
            }
        }
    }

    override fun onDismissRequested() {
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WithdrawTaskBinding {
        return WithdrawTaskBinding.inflate(inflater, container, false)
    }

    /**
     * Both actions close the dialog through callCloseDismiss; the secondary one also shows a
     * toast.
     */
    override fun onSecondaryAction() {
        callCloseDismiss()
        ToastHelper.show("", "", ToastUtils)
    }

    override fun onPrimaryAction() {
        callCloseDismiss()
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Names the base fragment's onDismiss explicitly, then posts WalletCloseMessage on the event
     * bus so subscribers learn the wallet has closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super<BaseViewBindingDialogFragment>.onDismiss(dialog)
        val closeMessage = WalletCloseMessage("")
        val eventSubscriber = ServiceManager.getService(EventSubscriber::class.java)
        eventSubscriber.postEvent(WalletCloseMessage::class.java.name, closeMessage, 0L)
    }

    override fun onRetry() {

    }

    override fun onResume() {
        super.onResume()
        ViewUtils.setStatusBarTransparent(requireActivity(), true)
    }

    override fun onDestroyView() {
        // Cancelled before the view is torn down, because its update listener writes to binding;
        // the other animators use startUntilDestroyed instead.
        bounceAnimator.cancel()
        super.onDestroyView()
    }

    override fun onWithdrawItemSelected(withdrawItemData: CacheEntry) {
        // Shows the ready icon and hides statusView only if the balance covers cashRequired and a
        // redeemCode exists. notifyDataSetChanged then redraws every cell so the selection state
        // refreshes.
        if (WalletRepository.balanceFlow.value.toInt() >= withdrawItemData.cashRequired && withdrawItemData.redeemCode != null) {
            binding.statusView.setGone()
            binding.claimButton.setImageResource(R.drawable.ic_claim_ready)
        } else {
            binding.claimButton.setImageResource(R.drawable.ic_claim_locked)
            binding.statusView.show()
        }
        adapter.notifyDataSetChanged()
    }

    // The dialog's own helpers (the task-grid design, WithdrawTaskGridDialog, keeps the same ones)
    private class DismissCallback(private val owner: WithdrawTaskDialog) : DismissListener {
        override fun onDismiss(activity: FragmentActivity) {
            // Allowing state loss lets the dismissal go through even after the host activity has
            // saved its state.
            owner.dismissAllowingStateLoss()
        }
    }

    private class WalletItemCallback(private val owner: WithdrawTaskDialog) : WalletItemListener {
        /**
         * Ignores walletItemData and checks the same config test as the claim button. On failure
         * it opens the lucky draw for the adapter's currently selected item.
         */
        override fun onWalletItemSelected(walletItemData: WalletItemData?) {
            val config = WalletRepository.firstWalletConfig
            if (config != null && WalletRepository.cashFlow.value >= config.coin && config.remain > 0 &&
                config.additional?.canWithDraw == true
            ) {
                owner.showRedeemOrAd()
            } else {
                LuckyDrawDialog.showDialog(owner.childFragmentManager, owner.adapter.items[owner.adapter.selectedPosition])
            }
        }
    }

    /** Claim without enough coins: the rewarded ad starts the task that earns them. */
    private class ClaimAdListener(private val owner: WithdrawTaskDialog) : AdListener {
        override fun onAdLoaded(adFlyweight: AdShowable) {
            // Closes the pending host panel first, then shows the ad inside adContainer.
            owner.callAffirm()
            adFlyweight.show(owner.requireActivity(), owner.binding.adContainer, object : AdEventListener {
                override fun onAdShown() {}

                override fun onAdError(adError: ApiError) {
                    ToastHelper.show("", "", ToastUtils)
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
                    // Each reported view shows a hint and starts a server task from the report's
                    // uuid, slot, platform, ad id, price and activity time. It then posts
                    // WalletEmpty on the event bus.
                    owner.showHint(StringDecoder.decode("", ""))
                    TaskManagerImpl.startTask(
                        StringDecoder.decode("", ""),
                        ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime)
                    )
                    val name = WalletEmpty::class.java.name
                    ServiceManager.getService(EventSubscriber::class.java).postEvent(name, WalletEmpty(), 0L)
                }
            })
        }

        override fun onFailure() {
            // Failure also closes the host panel, so it never stays open, and a toast is shown
            // instead of an ad.
            owner.callAffirm()
            ToastHelper.show("", "", ToastUtils)
        }
    }
}
