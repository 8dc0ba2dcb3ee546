/*
 * Drives a withdrawal screen: it makes the window full-screen, feeds three flows (messages,
 * balance, stored withdraw cells) into views through small FlowCollector inner classes, and runs
 * several looping animators. Taps on the claim and withdraw buttons choose between a dialog, an ad
 * request with slot 2000, or the login-then-withdraw path in checkPermissionAndShow, based on the
 * selected adapter item and WalletRepository values. Ad callbacks dismiss the primary dialog, show
 * the loaded ad inside binding.layout, and, once an ad is reported, start a server task with that
 * ad's identifiers. On destroy the pulse animator is cancelled and a WalletCloseMessage is posted.
 */
package app.wallet.withdraw

import app.permission.ViewUtils
import RentaNix.BrowserActivity
import eventbus.EventSubscriber
import eventbus.ServiceManager
import databinding.BindingFactory
import app.luckydraw.LuckyDrawDialog
import ad.loader.AdManager
import analytics.EventReporter as MessageUtils
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import animation.startUntilDestroyed
import app.account.DialogCallbacks
import app.account.UserSessionManager
import app.permission.ToastUtils as ToastHelper
import app.config.BaseScreenActivity
import app.config.GridSpacingDecoration
import app.config.LoginCallback
import app.money.TaskManagerImpl
import app.navigation.QuizViewModel
import app.navigation.WxLoginHelper
import app.permission.DateUtils
import app.permission.ToastUtils
import app.text2.StringDecoder as Strings
import app.time.TimeSync
import com.obnelia.mobile.ui.core.createAdFragment
import com.obnelia.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import app.format.Formatter2
import EeeEeee7980.NumberUpdateListener
import flip.MessageFlipAdapter
import ad.core.AdEventListener as AdShowListener
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdSlotManager
import android.view.animation.AccelerateInterpolator
import app.config.ActivityAdAction
import app.dialog.NumberUtils
import app.error.ApiError
import app.reward.task.ServerTaskParams
import app.text2.StringDecoder
import kotlinx.coroutines.flow.FlowCollector
import app.wallet.withdraw.CacheEntry
import app.wallet.withdraw.CacheEntry as WithdrawCashCell

class RewardActivity2 : BaseScreenActivity(), WithdrawItemListener, DialogCallbacks {
    /**
     * Created on first access; this activity is passed for both constructor parameters, and its
     * onWithdrawItemSelected sets the withdraw button image.
     */
    internal val adapter by lazy { WalletV2Adapter2(this, this) }

    /**
     * Keyframes 1 → 1.1 → 1 over 1300 ms with a bounce, restarting forever. It is not started
     * here: initViews starts or ends it depending on claim state, and onDestroy cancels it because
     * it is not tied to startUntilDestroyed. The listener reads binding only while running, so
     * building the animator does not inflate the layout.
     */
    internal val pulseAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
        duration = 1300
        interpolator = BounceInterpolator()

        addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.claimButton.scaleX = value
            binding.claimButton.scaleY = value
        }

        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
    }

    val viewModel: StringListViewModel by viewModels()
    override fun getAnalyticsTracker() = viewModel
    /**
     * Inflated once on first access; the synchronized lazy keeps concurrent first reads from
     * inflating twice.
     */
    override val binding: BindingFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BindingFactory.inflate(layoutInflater)
    }

    override fun getScreenName() = Strings.decode("", "")

    override fun getOrientation() = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    override fun initViews() {
        ViewUtils.setStatusBarStyle(this, statusBarColor = Color.WHITE, transparency = 255, isDarkText = true)

        window.setDimAmount(0f)

        // The window spans the whole screen, so the toolbar margin set next pushes it below the
        // status bar instead of under it.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        (binding.toolbar.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, ViewUtils.getStatusBarHeight(this), 0, 0)

        binding.toolbar.setTitle(R.string.withdraw_title)
        binding.toolbar.showBackButton()

        binding.historyButton.setOnClickListener {
            MessageUtils.reportEvent(
                action = Strings.decode("", "")
            )
            startActivity(Intent(this, WithdrawalRecordActivity::class.java))
        }

        binding.helpButton.setOnClickListener {
            BrowserActivity.start(this, Strings.decode("", ""))
        }

        // Collection pauses whenever the activity is not resumed, so the flipper only changes
        // while the screen is in front.
        lifecycleScope.launchWhenResumed {
            viewModel.itemsFlow.collect( MessageFlipCollector())
        }

        // Events posted under the QuizViewModel class name reach this handler on the main thread
        // from CREATED onward and go to WxLoginHelper.handleAuthResponse, the counterpart of
        // sendAuthRequest in checkPermissionAndShow.
        ServiceManager.get(EventSubscriber::class.java).subscribe(this, QuizViewModel::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { result: QuizViewModel ->
            WxLoginHelper.handleAuthResponse(this, result, this)
        }

        lifecycleScope.launchWhenCreated {
            WalletRepository.balanceFlow.collect( CounterCollector())
        }

        // Shows the current balance divided by the task center scale at once, before any value
        // reaches the collector.
        binding.coinText.text = (WalletRepository.balanceFlow.value / TaskManagerImpl.getTaskCenter().getScale()).toString()

        lifecycleScope.launchWhenCreated {
            // Every emission of the stored entries replaces the adapter contents through
            // updateItems.
            AppDatabase.cacheEntryDao().observeAll().collect( ItemListCollector())
        }

        binding.recyclerView.adapter = adapter

        // Three-column grid with equal horizontal and vertical spacing between cells and none at
        // the outer edges.
        resources.getDimension(R.dimen.grid_spacing).toInt().let    { spacing ->
            binding.recyclerView.addItemDecoration(
                GridSpacingDecoration (
                    spanCount = 3,
                    horizontalSpacing = spacing,
                    verticalSpacing = spacing,
                    includeEdge = false
                )
            )
        }

        // Shows the primary dialog first so it covers the wait; AdViewCallback handles the loaded
        // ad.
        binding.claimButton.setOnClickListener {
            showPrimaryDialog()

            AdManager.getInstance().requestAds(
                2000,
                listener = AdViewCallback(this),
                scope = lifecycleScope
            )
        }

        // Scales the withdraw button from 1 to 0.9 and back, 350 ms each way; startUntilDestroyed
        // ends it with the activity.
        ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.withdrawButton.scaleX = value
                binding.withdrawButton.scaleY = value
            }

            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
            startUntilDestroyed(this@RewardActivity2)
        }

        // Shrinks coinView to nothing and grows it back, 350 ms each way, for as long as the
        // activity lives.
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.coinView.scaleX = value
                binding.coinView.scaleY = value
            }

            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
            startUntilDestroyed(this@RewardActivity2)
        }

        // Only an end value of 50 is given; the same value drives both axes, so hintView moves
        // diagonally and back.
        ValueAnimator.ofFloat(50f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.hintView.translationX = value
                binding.hintView.translationY = value
            }

            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
            startUntilDestroyed(this@RewardActivity2)
        }
        // Claim is disabled only when the zero time equals the start of the current hour plus
        // 86,400,000 ms (24 hours); e.g. with an hour start T, any zero time other than exactly T
        // + 86,400,000 leaves the button enabled and pulsing.
        if (TaskManagerImpl.getZeroTime() == DateUtils.floorToHour(
                TimeSync.elapsedSinceBase()
            ) + 24 * 60 * 60 * 1000) {
            binding.claimButton.setImageResource(R.drawable.claim_button_disabled)
            binding.claimButton.isEnabled =  false
            pulseAnimator.end()
        }else {
            binding.claimButton.setImageResource(R.drawable.claim_button_enabled)
            binding.claimButton.isEnabled = true
            pulseAnimator.start()
        }
        // Every branch reads the item at adapter.selectedPosition, so items must be non-empty and
        // the position in range before this runs.
        binding.withdrawButton.setOnClickListener {
            // If the item is claimed or locked
            if (adapter.items[adapter.selectedPosition].isClaimed || adapter.items[adapter.selectedPosition].isLocked) {
                // If the ad count is less than 5
                if (WalletRepository.getAdCount() < 5) {
                    showAdDrawDialog()
                } else {
                    // Withdrawal needs cash at least the config's coin, remain above 0 and
                    // canWithDraw true; with no config, remain falls back to 0, so the lucky draw
                    // dialog is shown.
                    if (WalletRepository.cashFlow.value >= (WalletRepository.getFirstWalletConfig()?.coin  ?:0) && (WalletRepository.getFirstWalletConfig()?.remain  ?:0) > 0 && (WalletRepository.getFirstWalletConfig()?.additional?.canWithDraw ?: false )) {
                        checkPermissionAndShow()
                    } else {
                        LuckyDrawDialog.show(
                            fragmentManager = supportFragmentManager,
                            fakeNoviceWalletItemData = adapter.items[adapter.selectedPosition]
                        )
                    }
                }
            } else {
                // If user has enough money and has a reward
                if (WalletRepository.balanceFlow.value >= adapter.items[adapter.selectedPosition].requiredAmount && adapter.items[adapter.selectedPosition].rewardData != null) {
                    // Same test onWithdrawItemSelected uses to show the enabled image: e.g.
                    // balance 500 against requiredAmount 300 passes only if rewardData is set.
                    checkPermissionAndShow()
                } else {
                    // AdLoadCallback dismisses this dialog once the ad loads or fails.
                    showPrimaryDialog()
                    AdManager.getInstance().requestAds(
                        2000,
                        listener = AdLoadCallback(),
                        scope = lifecycleScope
                    )
                }
            }
        }
    }

    override fun setupScreen() {}

    /**
     * Called by the adapter and by updateItems; the image only reflects the balance when selection
     * happens, since balance changes alone do not call it. notifyDataSetChanged rebinds every row.
     */
    override fun onWithdrawItemSelected(withdrawItemData: CacheEntry) {
        if (WalletRepository.balanceFlow.value >= withdrawItemData.requiredAmount && withdrawItemData.rewardData != null) {
            binding.withdrawButton.setImageResource(R.drawable.withdraw_button_enabled)
        } else {
            binding.withdrawButton.setImageResource(R.drawable.withdraw_button_disabled)
        }
        adapter.notifyDataSetChanged()
    }

    // Show the ad draw dialog
    private fun showAdDrawDialog() {
        // The first wallet config goes in as JSON; when it is null, json is null and the stored
        // argument is the text "null". The delegate repeats the withdraw eligibility checks once
        // the dialog reports a choice.
        val dialogFragment = createAdFragment()
        val fragmentArguments = Bundle().apply {
            val withdrawItemData = WalletRepository.getFirstWalletConfig()
            val json = withdrawItemData?.let { itemToJson(it) }
            putString(Strings.decode("", ""), json.toString())
        }
        dialogFragment.apply {
            arguments = fragmentArguments
            setDelegate(WalletItemListener())
        }.show(supportFragmentManager, Strings.decode("", ""))
    }

    /**
     * A logged-in user gets a hint and a loading dialog whose onLoggedIn callback requests the
     * withdraw ad; otherwise an auth request is sent and the withdrawal waits for the user to tap
     * again.
     */
    private fun checkPermissionAndShow() {
        if (UserSessionManager.isLoggedIn()) {
            showHint(Strings.decode("", ""))

            LoadingDialogFragment2().apply {
                dismissListener = object : LoginCallback {
                    override fun onLoggedIn(activity: FragmentActivity) {
                        AdManager.getInstance().requestAds(
                            2000,
                            listener = WithdrawAdViewCallback(this@RewardActivity2),
                            scope = this@RewardActivity2.lifecycleScope
                        )
                    }
                }
            } .show(supportFragmentManager, Strings.decode("", ""))
            // Runs right after the dialog is shown, independent of its callback.
            AdManager.getInstance().requestAdsNoListener(2000)
        } else {
            WxLoginHelper.sendAuthRequest(this)
        }
    }

    /**
     * super is not called, so back never finishes the activity directly; it opens AdRewardDialog
     * with a boolean argument set to true.
     */
    override fun onBackPressed() {
        AdRewardDialog().apply {
            arguments = Bundle().apply {
                putBoolean(Strings.decode("", ""), true)
            }
        }.show(supportFragmentManager, Strings.decode("", ""))
    }

    override fun onPrimaryAction() {
        dismissHintDialog()
    }

    override fun onSecondaryAction() {
        dismissHintDialog()
        ToastHelper.show("", "", ToastUtils)
    }

    override fun onRetry() {}

    /**
     * The pulse animator is cancelled here because nothing else stops it; the close message is
     * posted under its class name.
     */
    override fun onDestroy() {
        pulseAnimator.cancel()
        super.onDestroy()
        val walletCloseMessage = WalletCloseMessage("")
        ServiceManager.get(EventSubscriber::class.java).post(
            key = WalletCloseMessage::class.java.name,
            event = walletCloseMessage,
            0L
        )
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Used by AdLoadCallback for the rewarded ad shown from the withdraw button; errors only toast
     * and leave any dialog to the caller.
     */
    inner class RewardedAdListener : AdShowListener {

        override fun onAdError(adError: ApiError) {
            ToastHelper.show("", "", ToastUtils.instance)
        }

        override fun onAdShown() {}

        /**
         * After the string check, the primary dialog is dismissed and a server task is started
         * with the reported uuid, slot, platform, ad id, price and activity time; requestId is
         * only checked.
         */
        override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
            dismissPrimaryDialog()
            showHint(StringDecoder.decode("", ""))
            TaskManagerImpl.instance.startTask(StringDecoder.decode("", ""), ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime))
        }

        override fun onAdClosed() {}
    }

    inner class AdLoadCallback : AdListener {

        /**
         * The primary dialog is closed before the ad is shown inside binding.layout, so the two
         * never overlap.
         */
        override fun onAdLoaded(adFlyweight: AdShowable) {
            dismissPrimaryDialog()
            adFlyweight.show2(this@RewardActivity2, binding.layout, RewardedAdListener())
        }

        override fun onFailure() {
            ToastHelper.show("", "", ToastUtils.instance)
            dismissPrimaryDialog()
        }
    }

    /**
     * Mirrors the withdraw button's test: no config, cash below coin (e.g. 80 against 100), remain
     * at or below 0, or canWithDraw not true leads to the lucky draw dialog for the selected cell;
     * otherwise checkPermissionAndShow runs.
     */
    inner class WalletItemListener() : app.wallet.withdraw.WalletItemListener {
        override fun onWalletItemSelected(walletItemData: WalletItemData?) {
            val walletInstance = WalletRepository.Companion.instance
            val config = walletInstance.getFirstWalletConfig()
            val remain = WalletRepository.Companion.cashFlow

            if (config == null || (remain.value as Number).toInt() < config.coin || (walletInstance.getFirstWalletConfig()?.remain ?: 0) <= 0 || walletInstance.getFirstWalletConfig()
                            ?.additional?.canWithDraw != true) {
                val ownerFragmentManager = this@RewardActivity2.supportFragmentManager

                val selectedPosition = adapter.selectedPosition
                val withdrawCashCells: List<WithdrawCashCell> = adapter.items
                LuckyDrawDialog.Companion.showDialog(ownerFragmentManager, withdrawCashCells.get(selectedPosition))
                return
            }
            checkPermissionAndShow()
        }
    }

    /**
     * With empty text the scaled target is written directly, since there is no start value.
     * Otherwise the current text must parse as a float, or toFloat throws, and the count animates
     * from it to the scaled target over 400 ms, accelerating, with NumberUpdateListener writing
     * each formatted frame.
     */
    private fun animateCount(targetCount: Int) {
        if (binding.countText.getText().length == 0) {
            binding.countText.setText((targetCount / TaskManagerImpl.instance.getTaskCenter().getScale()).toString())
            return
        }

        val animator = ValueAnimator.ofFloat(binding.countText.getText().toString().toFloat(), NumberUtils.toScaledValue(TaskManagerImpl.instance,
                targetCount))
                .setDuration(400)
        val format = Formatter2.format("%1\$01.", StringDecoder.decode("", ""), "")
        animator.setInterpolator(AccelerateInterpolator())
        animator.addUpdateListener(NumberUpdateListener(binding.countText, format))
        animator.start()
    }

    /**
     * Each message is formatted with a random whole number from 10 to 30 inclusive, and a new
     * adapter replaces the old one on every emission before flipping restarts.
     */
    private fun setMessages(messages: List<String>) {
        val flipAdapter = MessageFlipAdapter(this)
        flipAdapter.setItems(messages.map { getString(R.string.Cbbb445bb2C, (10..30).random(), it) })
        binding.viewFlipper.setAdapter(flipAdapter)
        binding.viewFlipper.startFlipping()
    }

    /**
     * Sorted by sortKey ascending (stable, so equal keys keep their order) before replacing the
     * list; the first item then drives the withdraw button image. An empty list leaves the image
     * as it was.
     */
    private fun updateItems(items: List<WithdrawCashCell>) {
        val sortedItems = items.sortedWith(compareBy { it.sortKey })
        adapter.submitList(sortedItems, clear = true)
        if (sortedItems.isNotEmpty()) {
            onWithdrawItemSelected(sortedItems.first())
        }
    }

    /**
     * Forwards each balance value to animateCount; emission runs in the lifecycleScope coroutine
     * on the main dispatcher.
     */
    internal inner class CounterCollector() : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            animateCount(value)
        }
    }

    /**
     * Forwards each message list to setMessages, replacing the flipper content.
     */
    internal inner class MessageFlipCollector() : FlowCollector<List<String>> {
        override suspend fun emit(value: List<String>) {
            setMessages(value)
        }
    }

    /**
     * Forwards each stored entry list to updateItems.
     */
    internal inner class ItemListCollector() : FlowCollector<List<WithdrawCashCell>> {
        override suspend fun emit(value: List<WithdrawCashCell>) {
            updateItems(value)
        }
    }

    /**
     * Holds the fragment so the ad request runs in the fragment's lifecycleScope and is cancelled
     * with it, not with the activity.
     */
    internal inner class ShowAdOnActivity(fragment: PromoDialogFragment) : ActivityAdAction {
        private val fragment: PromoDialogFragment

        init {
            this.fragment = fragment
        }

        override fun showAd(activity: FragmentActivity) {
            // the two parameters after the slot id keep their defaults
            AdSlotManager.getLazyInstance().requestAds(1020,
                    listener = AdShowCallback(), scope = fragment.lifecycleScope)
        }

        /**
         * The ad is shown without a show listener, so no task starts from it, and a failed load is
         * ignored.
         */
        private inner class AdShowCallback() : AdListener {
            override fun onAdLoaded(adFlyweight: AdShowable) {
                adFlyweight.show2(this@RewardActivity2, binding.layout, null)
            }

            override fun onFailure() {}
        }

    }
}
