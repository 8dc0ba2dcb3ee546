/*
 * Runs a full-screen wallet screen that shows the coin balance, a three-column grid of withdraw
 * items and an ad container, and sends reward-button taps to one of several dialogs. The choice
 * depends on balance, ad-count and wallet-config checks. setupScreen wires the screen: flows from
 * WalletRepository and the cache-entry DAO keep the balance text and grid current, and two
 * EventSubscriber subscriptions react to auth responses and completed local tasks. loadRewardAd
 * shows an ad and can chain to showGuide, whose dismissal opens showWalletDialog. The click
 * handlers all read the adapter's selectedPosition and items, plus WalletRepository's balance,
 * cash, ad count and first wallet config.
 */
package app.wallet.withdraw

import ad.core.AdShowable as AdCore
import ad.core.show2
import ad.loader.AdListener
import ad.loader.AdSlotManager
import analytics.EventReporter
import animation.createBounceAnimator
import animation.startUntilDestroyed
import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.account.DialogCallbacks
import app.account.UserSessionManager
import app.config.BaseScreenActivity
import app.config.DismissListener
import app.config.GridSpacingItemDecoration
import app.config.BaseViewModel as RewardViewModel
import app.wallet.withdraw.PopupLayoutConfig as WalletGuideComponent
import app.wallet.withdraw.LinearTabFactory as WithdrawGuideComponent
import app.localtask.LocalTaskCompletedMessage
import app.luckydraw.LuckyDrawDialog
import app.money.TaskManagerImpl
import app.navigation.QuizViewModel
import app.navigation.WxLoginHelper
import app.permission.DefaultToastStyle
import app.permission.setGone
import app.permission.show
import app.permission.windowFocusFlow
import app.text2.StringDecoder as Strings
import RentaNix.BrowserActivity
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.createAdFragment
import app.settings.ChannelManager.getChannel
import com.binioter.guideview.GuideBuilder
import databinding.ActivityRewardBinding
import eventbus.EventSubscriber
import eventbus.ServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sound.SoundManager
import app.permission.ToastUtils
import app.permission.ViewUtils

class RewardActivity
    : BaseScreenActivity(),
    WithdrawItemListener,
    DialogCallbacks {
    // Inflated on first access, so the binding override below returns this same instance on every
    // call.
    private val bindingLazy by lazy { ActivityRewardBinding.inflate(layoutInflater) }

    override val binding get() = bindingLazy

    // The viewModels delegate scopes the instance to this activity, so it outlives configuration
    // changes; it also serves as the analytics tracker.
    private val viewModelLazy by viewModels<RewardViewModel>()
    override fun getAnalyticsTracker() = viewModelLazy

    override fun getScreenName() = Strings.decode("", "")

    private val adapterLazy by lazy { WalletListAdapter(this, this) }
    // The column count 3 must match the span passed to GridSpacingItemDecoration in setupScreen,
    // or the spacing will not line up with the columns.
    private val layoutManagerLazy by lazy { GridLayoutManager(this, 3) }

    override fun onRetry() {}

    override fun setupScreen() {
        // A zero dim amount and a MATCH_PARENT layout make the window cover the screen without
        // darkening what lies behind it.
        ViewUtils.setFullscreen(this, true)
        window.setDimAmount(0f)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        lifecycleScope.launch {
            binding.adContainer.apply {
                // Each time the ad container's window gains focus, such as after a dialog closes,
                // another ad load runs without the guide; if windowFocusFlow returns null, nothing
                // is collected.
                windowFocusFlow()?.collect { focused ->
                    if (focused) {
                        loadRewardAd(false)
                    }
                }
            }
        }

        appWidgetManager = AppWidgetManager.getInstance(this)
        // Uses the same value that the primary-dialog and reward-dialog paths later pass to
        // loadAd.
        AdSlotManager.getInstance().requestAd(2000)
        binding.withdrawButton.setOnClickListener { onWithdrawClick(this, it) }
        binding.closeButton.setOnClickListener { onCloseClick(this, it) }
        binding.rewardButton.let {
            createBounceAnimator(
                arrayOf<View>(it)
            ).startUntilDestroyed(this)
        }

        // Receives QuizViewModel events while the activity is at least CREATED, on
        // Dispatchers.Main.immediate, with sticky set to false.
        ServiceManager.getService(EventSubscriber::class.java)
            .subscribe(this,
                QuizViewModel::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                sticky = false
            ) { it: QuizViewModel ->
                if(getChannel() == Strings.decode("", "")){
                    WxLoginHelper.handleAuthResponse(this, it,
                        object : WxLoginHelper.ActionHandler{
                            override fun nextAction() {
                                onRewardButtonClick(this@RewardActivity,binding.rewardButton)
                                createBounceAnimator(
                                    arrayOf<View>(binding.rewardButton)
                                ).startUntilDestroyed(this@RewardActivity)
                            }
                        })
                }else{
                    WxLoginHelper.handleAuthResponse(this, it, null)
                }

            }

        lifecycleScope.launchWhenCreated {
            // The balance is shown as coins divided by the task center's scale using float
            // division, so 1500 coins with a scale of 1000 reads "1.5".
            WalletRepository.balanceFlow.collect { coin ->
                binding.coinCountText.setText("${coin.toFloat() / TaskManagerImpl.getTaskCenter().getScale()}")
            }
        }
        // Sets the text right away from the current value, before the launched collector first
        // runs.
        binding.coinCountText.setText("${WalletRepository.balanceFlow.value.toFloat() / TaskManagerImpl.getTaskCenter().getScale()}")

        lifecycleScope.launchWhenCreated {
            // Every emission replaces the adapter's items, and a full notifyDataSetChanged redraws
            // the whole grid.
            AppDatabase.cacheEntryDao().observeAll().collect {
                adapter.updateItems(it, true)
                adapter.notifyDataSetChanged()
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(
            resources.getDimension(R.dimen.grid_spacing).toInt().let { spacing ->
                GridSpacingItemDecoration(
                    3,
                    spacing,
                    spacing,
                    false
                )
            }
        )
        binding.rewardButton.setOnClickListener { onRewardButtonClick(this, it) }

        lifecycleScope.launch {
            // Only when no wallet configs exist does it wait one second and then load an ad with
            // the guide flag set, so the guide follows that ad.
            if(!WalletRepository.hasWalletConfigs()){
                delay(1000)
                loadRewardAd(true)
            }
        }
        // Handled only while STARTED; updateCoinCount then defers the text change until RESUMED
        // and shows the message's coinNum, not balanceFlow.
        ServiceManager.getService(EventSubscriber::class.java)
            .subscribe(this,
                LocalTaskCompletedMessage::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                sticky = false
            ) { it: LocalTaskCompletedMessage ->
                lifecycleScope.launch {
                    updateCoinCount(it.coinNum)
                }
            }
    }

    override fun onWithdrawItemSelected(withdrawItemData: CacheEntry) {
        // noCashView is hidden only when the balance covers requiredCoins and cash is non-null: a
        // balance of 800 against 1000 required shows it.
        if (WalletRepository.balanceFlow.value >= withdrawItemData.requiredCoins && withdrawItemData.cash != null) {
            setGone(binding.noCashView)
        } else {
            show(binding.noCashView)
        }
        // Refreshes the entire grid so the new selection is drawn.
        adapter.notifyDataSetChanged()
    }

    fun updateCoinCount(coinNum: Int) {
        // The text update waits until the activity is resumed, so updates that arrive while paused
        // are applied on return.
        lifecycleScope.launchWhenResumed {
            binding.coinCountText.setText("${coinNum.toFloat() / TaskManagerImpl.getTaskCenter().getScale()}")
        }
    }

    fun showWalletDialog() {
        val dialog = createAdFragment().apply {
            arguments = Bundle().apply {
                putString(
                    Strings.decode("", ""), WalletRepository.getFirstWalletConfig()?.toJson().toString()
                )
            }
            setDelegate(object : WalletItemListener {
                override fun onWalletItemSelected(walletItemData: WalletItemData?) {
                    // Opens the reward dialog only when the first config exists, cash is at least
                    // its coin, remain is above zero and canWithDraw is true; otherwise it shows
                    // the lucky draw for the selected grid item through the fragment's
                    // childFragmentManager.
                    if(WalletRepository.getFirstWalletConfig()?.let { WalletRepository.cashFlow.value >= it.coin } == true && (WalletRepository.getFirstWalletConfig()?.remain ?: 0) > 0 && WalletRepository.getFirstWalletConfig()?.additional?.canWithDraw==true){
                        showRewardDialog()
                    } else {
                        LuckyDrawDialog.showDialog(childFragmentManager, adapter.items[adapter.selectedPosition])
                    }
                }
            })
            setDismissListener2(object : DismissListener {
                override fun onDismiss(activity: FragmentActivity) {
                    // Another ad loads after dismissal only while the ad count is below 5, the
                    // same threshold onRewardButtonClick uses.
                    if (WalletRepository.getAdCount() < 5) {
                        loadRewardAd(false)
                    }
                }
            })
        }
        dialog.show(supportFragmentManager, Strings.decode("", ""))
    }

    // Highlights the first four wallet items; the wallet dialog follows once the guide is dismissed.
    internal fun showGuide() {
        SoundManager.play(R.raw.guide_sound)
        val guide = GuideBuilder()
            .AmAmmm873m(
                layoutManager.findViewByPosition(0), layoutManager.findViewByPosition(1),
                layoutManager.findViewByPosition(2), layoutManager.findViewByPosition(3)
            ).A3xAxx477xx(216)
            .A7351yyyAyy(20).Abbbb126bA7(false)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}

                override fun onDismiss() {
                    showWalletDialog()
                }
            }).addComponent(WalletGuideComponent()).addComponent(WithdrawGuideComponent()).createGuide()
        // createGuide may return null, in which case nothing is shown.
        guide?.show(this)
        // The guide is marked as shown right after show is called, not when it is dismissed.
        WalletRepository.setShowGuide()
    }

    // Both actions close the hint dialog; the secondary one also shows a toast.
    override fun onPrimaryAction() {
        dismissHintDialog()
    }

    override fun onSecondaryAction() {
        dismissHintDialog()
        ToastUtils.showToast("", "", DefaultToastStyle)
    }

    override fun onDismiss2() {

    }

    // Assigned in setupScreen; null before that runs.
    var appWidgetManager: AppWidgetManager? = null
    private fun onWithdrawClick(activity: RewardActivity, view: View) {
        BrowserActivity.start(activity, Strings.decode("", ""))
    }

    private fun onCloseClick(activity: RewardActivity, view: View) {
        activity.finish()
    }

    // Does nothing when selectedPosition is outside items. Claimed or locked item: with an ad
    // count of 3 it opens the wallet dialog; at 5 or more it opens the reward dialog when the
    // config checks pass, otherwise the lucky draw. Any other item: a balance of 1200 against 1000
    // required, with cash non-null, opens the reward dialog; otherwise the primary dialog opens
    // and an ad loads into adContainer.
    private fun onRewardButtonClick(activity: RewardActivity, view: View) {
            if (adapter.selectedPosition < adapter.items.size) {
                val item = adapter.items[adapter.selectedPosition]
                if (item.claimed || item.locked) {
                    if (WalletRepository.getAdCount() >= 5) {
                        if (WalletRepository.getFirstWalletConfig()?.let { WalletRepository.cashFlow.value >= it.coin } == true && (WalletRepository.getFirstWalletConfig()?.remain ?: 0) > 0 && WalletRepository.getFirstWalletConfig()?.additional?.canWithDraw == true) {
                            showRewardDialog()
                            return
                        }
                        LuckyDrawDialog.showDialog(supportFragmentManager, adapter.items[adapter.selectedPosition])
                    } else {
                        activity.showWalletDialog()
                    }
                } else {
                    if (WalletRepository.balanceFlow.value >= item.requiredCoins && item.cash != null) {
                        activity.showRewardDialog()
                    } else {
                        activity.showPrimaryDialog()
                        AdSlotManager.getInstance()
                            .loadAd(2000, listener = object : AdListener {
                                override fun onAdLoaded(adFlyweight: AdCore) {
                                    adFlyweight.show2(activity, binding.adContainer) {}
                                }

                                override fun onAdFailed() {}
                            }, scope = lifecycleScope)
                    }
                }
            }
        }

    private fun loadRewardAd(fl: Boolean) {
        // Failures are ignored, so nothing retries here; the focus listener and dismiss paths
        // trigger later loads.
        AdSlotManager.getInstance().loadAd(1020, listener = object : AdListener {
            override fun onAdLoaded(adFlyweight: AdCore) {
                // Right after a load succeeds, a new request goes out with the same value.
                AdSlotManager.getInstance().requestAd(1020)
                adFlyweight.show2(this@RewardActivity, binding.adContainer) {
                    // The guide starts only from the show callback, so it appears after the ad
                    // finishes showing.
                    if (fl) {
                        showGuide()
                    }
                }
            }

            override fun onAdFailed() {}
        }, scope = lifecycleScope)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells subscribers that this screen is closing.
        ServiceManager.getService(EventSubscriber::class.java).publish(
            WalletCloseMessage::class.java.name, WalletCloseMessage(""),
            0L
        )
        loadRewardAd(false)
    }

    // Both branches report the same event first. A logged-in user gets a hint and a loading dialog
    // whose dismissal reports an ad event and loads an ad; anyone else gets EmpowerFragment.
    private fun showRewardDialog() {
        val listener: DismissListener = object : DismissListener {
            override fun onDismiss(activity: FragmentActivity) {
                EventReporter.reportAdEvent(Strings.decode("", ""))
                AdSlotManager.getInstance()
                    .loadAd(2000, listener = object : AdListener {
                        override fun onAdLoaded(adFlyweight: AdCore) {
                            adFlyweight.show2(this@RewardActivity, binding.adContainer) {}
                        }

                        override fun onAdFailed() {}
                    }, scope = this@RewardActivity.lifecycleScope)
            }
        }
        EventReporter.reportEvent(Strings.decode("", ""))
        if (UserSessionManager.isLoggedIn()) {
            showHint(Strings.decode("", ""))
            LoadingDialogFragment2.newInstance().apply {
                dismissListener = listener
            }.show(
                supportFragmentManager,
                Strings.decode("", "")
            )
            AdSlotManager.getInstance().requestAd(2000)
        } else {
            EmpowerFragment().apply {
                setEmpowerListener(object : EmpowerFragment.EmpowerListener{
                    override fun onResult(resultCode: String?, message: String?) {
                        // The fragment dismisses itself on any result; resultCode and message are
                        // not checked.
                        dismiss()
                    }

                })
            }.show(supportFragmentManager, Strings.decode("", ""))
        }
    }

    companion object {
        /** What the guide's dismissal does; RewardAdCallback calls it once the reward ad reports. */
        fun onGuideDismissed(activity: RewardActivity) = activity.showWalletDialog()
    }

    // These getters forward to the lazies, so the grid objects are built on first use in
    // setupScreen.
    internal val adapter: WalletListAdapter get() = adapterLazy
    private val layoutManager: GridLayoutManager get() = layoutManagerLazy
}
