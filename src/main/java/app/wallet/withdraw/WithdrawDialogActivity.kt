/*
 * Runs a full-screen withdrawal screen that shows the coin balance, a grid of withdraw options fed
 * by WithdrawViewModel flows, an optional first-run guide and a pulsing watch-ad button. Picking
 * an option either shows an ad, once onPrimaryAction has set adLoading, or asks the view model
 * whether the withdrawal may go ahead, sending a login request through WxLoginHelper first when
 * there is no session. The view model answers through onWithdrawResult, which shows success, a
 * toast, or an ad dialog that requests slot 1030 once it is ready. guideDismissed is shared with
 * the ad listeners through its accessors, and onDestroy posts one of two bus messages.
 */
package app.wallet.withdraw

import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdSlotManager
import analytics.EventReporter
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.account.DialogCallbacks
import app.account.UserSessionManager
import app.config.ActivityReadyListener
import app.config.BaseScreenActivity
import app.config.BaseViewBindingDialogFragment
import app.config.GridSpacingItemDecoration
import app.ads.overlay.WithdrawAdDialog
import app.navigation.QuizViewModel as LoginEvent
import app.navigation.WxLoginHelper
import app.permission.ToastUtils
import app.permission.roundFloat
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.createCashDialog
import com.binioter.guideview.GuideBuilder
import databinding.ActivityBinding
import eventbus.EventSubscriber as EventHub
import eventbus.ServiceManager as ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sound.SoundManager
import app.text2.StringDecoder
import app.permission.ToastUtils as ToastHelper
import app.permission.setLightStatusBar as applyWindowStyle
import app.wallet.withdraw.WalletRepository as BalanceRepository

/**
 * Acts as the wallet item listener, the withdraw callback and the dialog callbacks, so the
 * adapter, view model and hint dialog all call back into this one object.
 */
class WithdrawDialogActivity : BaseScreenActivity(), View.OnClickListener, WalletItemListener, WithdrawCallback,
    DialogCallbacks {

    private val walletViewModel: WithdrawViewModel by viewModels()
    /**
     * Set from an intent extra; it decides whether a guide runs after start-up and which message
     * onDestroy posts.
     */
    private var showGuideOnStart = false
    /**
     * In reward mode the list guide is used instead of the watch-ad guide, and item taps never
     * take the ad branch even when adLoading is set.
     */
    private var isRewardMode = false
    override val binding: ActivityBinding by lazy { ActivityBinding.inflate(layoutInflater) }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun initView() {
        applyWindowStyle(this, true)
        // Removes the dim and stretches the window so the screen covers the whole display with
        // nothing darkened behind it.
        window.setDimAmount(0f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        showGuideOnStart = intent?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
        isRewardMode = intent?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false

        // The extra is optional; when parseSection yields null the view model keeps its current
        // config.
        JsonMapper.parseSection(intent?.getStringExtra(StringDecoder.decode("", "")))?.let {
            getAnalyticsTracker().applyConfig(it)
        }

        if (showGuideOnStart) {
            // Give the list time to lay out before the guide overlay is shown
            lifecycleScope.launch {
                delay(400)
                // The pulse starts here only in reward mode; in the other branch it starts when
                // the watch-ad guide is dismissed.
                if (isRewardMode) {
                    showListGuide()
                    startPulseAnimation()
                } else {
                    showWithdrawGuide()
                }
            }
        } else {
            // Without a guide nothing blocks the button, so the pulse starts at once.
            startPulseAnimation()
        }

        binding.ruleButton.setOnClickListener(this)
        binding.recordButton.setOnClickListener(this)
        binding.watchAdButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.walletList.adapter = walletAdapter
        binding.walletList.addItemDecoration(
            GridSpacingItemDecoration(
                spacing = resources.getDimension(R.dimen.withdraw_list_spacing).toInt()
            )
        )

        // Login responses arrive as bus events and are handed to WxLoginHelper with this activity
        // as the callback, which completes the login started by sendAuthRequest.
        val eventSubscriber = ServiceLocator.get(EventHub::class.java)
        eventSubscriber.subscribe<LoginEvent>(this, LoginEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false) {
            WxLoginHelper.instance.handleAuthResponse(this, it, this)
        }

        // Both collectors run while the activity is at least created, so balance and list updates
        // from the flows keep the views current.
        lifecycleScope.launchWhenCreated {
            BalanceRepository.balanceFlow.collect {
                binding.countView.coinCount = it
            }
        }
        lifecycleScope.launchWhenCreated {
            getAnalyticsTracker().walletItems.collect {
                walletAdapter.setData(it)
            }
        }

        // Both ad slots are reloaded up front so the later requests in this screen can be served.
        AdSlotManager.getInstance().reloadAd(1020)
        AdSlotManager.getInstance().reloadAd(1030)
    }

    override fun getOrientation(): Int = -1

    /**
     * Set by onPrimaryAction and cleared once the slot 1030 ad has been shown or has failed.
     */
    private var adLoading = false
    /**
     * Set when the watch-ad guide is dismissed and cleared when the slot 2000 ad fails.
     */
    private var guideDismissed = false

    /** The forms its ad listener reads and sets [guideDismissed] by. */
    fun isGuideDismissed() = guideDismissed
    fun setGuideDismissed(value: Boolean) {
        guideDismissed = value
    }

    /** The name its reward callback reads and clears [guideDismissed] by. */
    var adFragmentPending: Boolean
        get() = guideDismissed
        set(value) {
            guideDismissed = value
        }

    override fun getAnalyticsTracker(): WithdrawViewModel = walletViewModel

    /**
     * Lazy, so the adapter is first built when initView assigns it to the list; this activity is
     * passed as its listener.
     */
    val walletAdapter: WalletWithdrawAdapter by lazy {
        WalletWithdrawAdapter(this, this)
    }

    override fun onWalletItemSelected(walletItemData: WalletItemData?) {
        // The ad branch runs only after onPrimaryAction has armed it and never in reward mode;
        // otherwise the tap goes to the withdraw check.
        if (adLoading && !isRewardMode) {
            EventReporter.reportEvent(StringDecoder.decode("", ""))
            AdSlotManager.getInstance().requestAds(1030, object : AdListener {
                override fun onAdReady(adFlyweight: AdShowable) {
                    adFlyweight.show2(this@WithdrawDialogActivity, binding.adContainer, NoOpAdEventListener())
                    dismissHintDialog()
                    // Clearing the flag in both outcomes means one armed tap shows at most one ad,
                    // and the next tap goes back to the withdraw check.
                    adLoading = false
                }

                override fun onFailure() {
                    dismissHintDialog()
                    adLoading = false
                }
            }, lifecycleScope)
        } else {
            EventReporter.reportEvent(StringDecoder.decode("", ""),
                params = mapOf(StringDecoder.decode("", "") to walletItemData?.coin))
            AdSlotManager.getInstance().reloadAd(1030)
            // With a session the view model checks the item and replies through onWithdrawResult;
            // without one only a login request is sent and the tap itself is not retried.
            if (UserSessionManager.isLoggedIn()) {
                walletItemData?.let {
                    getAnalyticsTracker().checkWithdrawable(it, this)
                }
            } else {
                WxLoginHelper.instance.sendAuthRequest(this)
            }
        }
    }

    // Highlights the watch-ad button; dismissing the guide triggers the button
    private fun showWithdrawGuide() {
        GuideBuilder().AmAmmm873m(binding.watchAdButton).A3xAxx477xx(150).A7351yyyAyy(20)
            .A84yyyy7yA(10).setOnVisibilityChangedListener(object :
                GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}

                override fun onDismiss() {
                    EventReporter.reportEvent(StringDecoder.decode("", ""))
                    // The flag is set before the synthetic click, so the ad flow that click starts
                    // already reads it as true.
                    guideDismissed = true
                    binding.watchAdButton.performClick()
                    startPulseAnimation()
                }
            }).addComponent(LinearTabFactory()).createGuide().show(this)
    }

    // Highlights the action view of the first wallet list item
    internal fun showListGuide() {
        // The guide needs the first child's action view; if the list has not laid out any item
        // within the 400 ms delay, no list guide is shown.
        if (binding.walletList.childCount == 0) return
        GuideBuilder().AmAmmm873m(*arrayOf<View>(binding.walletList[0].findViewById(R.id.item_withdraw_action)))
            .A3xAxx477xx(150)
            .A7351yyyAyy(20)
            .AfA105ff7ff(true)
            .A84yyyy7yA(10).setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}

                override fun onDismiss() {
                    EventReporter.reportEvent(StringDecoder.decode("", ""))
                    // Dismissing the list guide reloads slot 1030 and, only when no session
                    // exists, starts a login.
                    AdSlotManager.getInstance().reloadAd(1030)
                    if (!UserSessionManager.isLoggedIn()) {
                        WxLoginHelper.instance.sendAuthRequest(this@WithdrawDialogActivity)
                    }
                }
            })
            .addComponent(ConstraintTabFactory())
            .createGuide()
            .show(this)
    }

    /**
     * Each case except SUCCESS and START_WITHDRAW closes the hint dialog and shows a message;
     * SUCCESS closes it inside showWithdrawDialog.
     */
    override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, walletItemData: WalletItemData) {
        when (withdrawErrorCode) {
            WithdrawErrorCode.SUCCESS -> showWithdrawDialog(walletItemData)
            WithdrawErrorCode.FAILED -> {
                dismissHintDialog()
                ToastHelper.showMessage("", "", ToastUtils.instance)
            }
            WithdrawErrorCode.COIN_DISCONTENT -> {
                dismissHintDialog()
                ToastHelper.showMessage("", "", ToastUtils.instance)
            }
            WithdrawErrorCode.START_WITHDRAW -> {
                showHint(StringDecoder.decode("", ""))
                // The ad is requested only once WithdrawAdDialog reports its activity is ready,
                // and AdHostCallback keeps the item for use after the ad.
                val readyListener = object : ActivityReadyListener {
                    override fun onActivityReady(activity: FragmentActivity) {
                        AdSlotManager.getInstance().requestAds(1030,
                            AdHostCallback(this@WithdrawDialogActivity, walletItemData),
                            lifecycleScope)
                    }
                }
                val dialog: BaseViewBindingDialogFragment<*> = WithdrawAdDialog()
                dialog.activityReadyListener = readyListener
                dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                AdSlotManager.getInstance().reloadAd(1030)
            }
            WithdrawErrorCode.VIEW_COUNT_DISCONTENT -> {
                dismissHintDialog()
                // A missing requirement counts as 0. With needViewCount 5 and 2 ads already
                // viewed, the toast shows 3.
                val newCount = (walletItemData.additional?.needViewCount
                    ?: 0) - AdViewCounter.getAdViewCount()
                ToastUtils.showToast("" + newCount + "次视频才可提现")
            }
            WithdrawErrorCode.LOGIN_DAY_DISCONTENT -> {
                dismissHintDialog()
                // Same subtraction for login days: needLoginDays 7 minus loginDays 3 gives 4.
                val newDays = (walletItemData.additional?.needLoginDays
                    ?: 0) - getAnalyticsTracker().loginDays.value
                ToastUtils.showToast("" + newDays + "")
            }
        }
    }

    private fun showWithdrawDialog(walletItemData: WalletItemData) {
        dismissHintDialog()
        ToastHelper.showMessage("", "", ToastUtils.instance)
        SoundManager.SoundPlayerInstance.play(R.raw.withdraw_success)
        val wechatName = walletItemData.additional?.flag
        // The item's flag is passed to the adapter before the cash dialog opens.
        walletAdapter.setFlag(wechatName)
        val dialog =
            createCashDialog((walletItemData.coin / 10000f).roundFloat(1).toString())
        // The dismiss listener gets the withdrawn item, so what happens after the dialog closes is
        // tied to that item.
        dialog.setDismissListener2(WalletActivityReadyListener(walletItemData))
        dialog.show(this.supportFragmentManager, StringDecoder.decode("", ""))
    }

    override fun onDismiss2() {}

    override fun onClick(v: View?) {
        when (v) {
            binding.closeButton -> {
                finish()
            }
            binding.ruleButton -> {
                EventReporter.reportEvent(StringDecoder.decode("", ""))
                DismissDialogFragment().show(supportFragmentManager, StringDecoder.decode("", ""))
            }
            binding.recordButton -> {
                EventReporter.reportEvent(StringDecoder.decode("", ""))
                startActivity(Intent(this, WithdrawalRecordActivity::class.java))
            }
            binding.watchAdButton -> {
                showHint(StringDecoder.decode("", ""))
                EventReporter.reportEvent(StringDecoder.decode("", ""))
                // The hint stays visible until the slot 2000 request either produces an ad or
                // fails; both paths close it.
                AdSlotManager.getInstance().requestAds(2000, object : AdListener {
                    override fun onAdReady(adFlyweight: AdShowable) {
                        dismissHintDialog()
                        adFlyweight.show2(this@WithdrawDialogActivity,
                            binding.adContainer,
                            AdEventListener(this@WithdrawDialogActivity))
                    }

                    override fun onFailure() {
                        dismissHintDialog()
                        ToastHelper.showMessage("", "", ToastUtils.instance)
                        // A failed ad resets the flag, so a later ad listener does not read the
                        // earlier guide dismissal.
                        guideDismissed = false
                    }
                }, lifecycleScope)
            }
        }
    }

    override fun onRetry() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // The choice of message follows the intent flag read in initView, whether or not the guide
        // was actually shown.
        if (showGuideOnStart) {
            val message = NoviceLargeDialogShowMessage("")
            ServiceLocator.get(EventHub::class.java)
                .postEvent(NoviceLargeDialogShowMessage::class.java.name, message, 0L)
        } else {
            val message = WalletCloseMessage("")
            ServiceLocator.get(EventHub::class.java)
                .postEvent(WalletCloseMessage::class.java.name, message, 0L)
        }
    }

    override fun onPrimaryAction() {
        // Arms the ad branch of onWalletItemSelected for the next item tap.
        adLoading = true
        dismissHintDialog()
    }

    override fun onSecondaryAction() {
        dismissHintDialog()
        ToastHelper.showMessage("", "", ToastUtils.instance)
    }

    private fun applyPulseScale(animator: ValueAnimator, animator1: ValueAnimator) {
        // The scale is taken from the outer animator, which is the same object the listener
        // receives, so both axes always hold the same value.
        binding.watchAdButton.scaleX = animator.animatedValue as Float
        binding.watchAdButton.scaleY = animator.animatedValue as Float
    }

    // Pulses the watch-ad button and restarts the pulse after each run
    private fun startPulseAnimation() {
        // Five evenly spaced keyframes over 1500 ms with a linear interpolator give two dips to
        // 0.8, each step taking 375 ms.
        val animator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f, 0.8f, 1.0f)
        animator.duration = 1500
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animator1: ValueAnimator -> applyPulseScale(animator, animator1) }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // The restart waits 2000 ms, so one full cycle lasts 3.5 seconds; the delay runs
                // in lifecycleScope, so it is dropped when the activity is destroyed.
                lifecycleScope.launch {
                    delay(2000)
                    animator.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animator.start()
    }
}
