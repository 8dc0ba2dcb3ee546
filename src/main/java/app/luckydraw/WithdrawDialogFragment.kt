/*
 * Shows a full-screen, undimmed dialog that turns one wallet item into a withdrawal after the user
 * watches an ad. Setup restores the item from the fragment arguments as JSON, plays a short
 * entrance bounce and then starts three looping animations. When the user is logged in, tapping
 * confirm opens a loading dialog whose activity callback loads an ad, and the ad's report callback
 * sends the withdrawal request. The result either opens a result dialog with the converted amount
 * or shows a toast, and both paths dismiss this dialog. A user who is not logged in is sent to
 * login, either directly or after an authorization step, depending on the channel.
 */
package app.luckydraw

import ad.core.AdEventListener as AdShowListener
import ad.core.AdShowable
import ad.loader.AdLoadCallback
import ad.loader.AdSlotManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import analytics.EventReporter
import animation.startUntilDestroyed
import app.config.BaseScreenActivity
import app.config.BaseViewBindingDialogFragment
import app.config.ActivityCallback as WithdrawActivityCallback
import app.config.activityCallback
import app.databinding.DialogWithdrawBinding
import eventbus.EventSubscriber
import eventbus.ServiceManager as EventSubscriberFactory
import app.money.TaskManagerImpl
import app.navigation.QuizViewModel as LoginEvent
import app.navigation.WxLoginHelper
import app.permission.ToastUtils
import app.permission.toLongPercent
import app.permission.ToastUtils as ToastHelper
import app.text2.StringDecoder
import app.account.DialogCallbacks
import app.account.UserSessionManager
import app.wallet.withdraw.CacheEntry
import app.wallet.withdraw.EmpowerFragment
import app.wallet.withdraw.setEmpowerListener
import app.wallet.withdraw.ItemMapper
import app.wallet.withdraw.LoadingDialogFragment2
import app.wallet.withdraw.WalletRepository
import app.wallet.withdraw.WithdrawErrorCode
import app.wallet.withdraw.WithdrawCallback as WithdrawResultListener
import app.error.ApiError
import com.obnelia.mobile.ui.core.createCashDialog as createWithdrawResultDialog
import app.settings.ChannelManager.getChannel
import kotlinx.coroutines.Dispatchers

/**
 * 提现弹窗 Fragment
 */
class WithdrawDialogFragment : BaseViewBindingDialogFragment<DialogWithdrawBinding>(),
    DialogCallbacks {
    companion object {
        /**
         * Serializes the item to JSON text and stores it as a string argument, because a Bundle
         * can carry the string and the framework restores arguments when it recreates the
         * fragment.
         */
        fun newInstance(walletItem: CacheEntry): WithdrawDialogFragment {
            val fragment = WithdrawDialogFragment()
            val bundle = Bundle().apply {
                putString(StringDecoder.decode("", ""), ItemMapper.toJson(walletItem).toString())
            }
            fragment.arguments = bundle
            return fragment
        }

    }


    /**
     * Stays null until setupViews parses the arguments. The withdrawal request reads it with a
     * non-null assertion, so setupViews must have run before confirm is tapped.
     */
    private var walletItem: CacheEntry? = null


    /**
     * A dim amount of 0 leaves the screen behind the dialog at full brightness.
     */
    override fun getDimAmount(): Float {
        return 0f
    }


    /**
     * Together with getHeight, this makes the dialog fill the whole window.
     */
    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }


    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun setupViews() {
        // 读取传入的提现项
        val json = arguments?.getString(StringDecoder.decode("", ""))
        // Parses the JSON string read from the arguments back into the item that newInstance
        // serialized.
        walletItem = ItemMapper.fromJson(json)
        // Login and authorization results arrive as bus events on the main thread, with CREATED as
        // the lifecycle state passed for this fragment. The handler casts the host activity to
        // BaseScreenActivity, so this dialog must be shown from one.
        EventSubscriberFactory.get(EventSubscriber::class.java).observe(
            this,
            LoginEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: LoginEvent ->
            // 处理登录或者授权回调
            activity?.let {
                WxLoginHelper.instance.handleLoginEvent(
                    it as BaseScreenActivity, event, this
                )
            }

        }

        // Makes the confirm button pulse between 100% and 90% scale and back with no end. No
        // duration is set, so the ValueAnimator default applies.
        val ringAnimator = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                binding.confirmButton.scaleX = scale
                binding.confirmButton.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        // Turns the arrow toward 360 degrees over 3 s at constant speed, then restarts. A
        // repeatCount of -1 equals INFINITE.
        val spinAnimator = ValueAnimator.ofFloat(360f).apply {
            addUpdateListener { it ->
                binding.arrow.rotation = it.getAnimatedValue() as Float
            }
            interpolator = LinearInterpolator()
            duration = 3000
            repeatMode = ValueAnimator.RESTART
            repeatCount = -1
        }
        // Makes the three glow views breathe together from 20% to full opacity and back, taking
        // 800 ms each way.
        val fadeAnimator = ValueAnimator.ofFloat(0.2f, 1f).apply {
            addUpdateListener { animator ->
                val alpha = animator.animatedValue as Float
                binding.glowA.alpha = alpha
                binding.glowB.alpha = alpha
                binding.glowC.alpha = alpha
            }
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        // This is the entrance: the pulse view grows from 30% to full scale and opacity in 300 ms.
        // OvershootInterpolator briefly pushes the scale past 1 before it settles.
        val bounceAnimator = ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.pulseView.scaleX = value
                binding.pulseView.scaleY = value
                binding.pulseView.alpha = value
            }
            interpolator = OvershootInterpolator()
            duration = 300

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Android also calls onAnimationEnd after a cancel, so the loops start even if the
                // entrance is cut short.
                override fun onAnimationEnd(animation: Animator) {
                    ringAnimator.startUntilDestroyed(this@WithdrawDialogFragment) // 入场动画结束后启动循环动画
                    spinAnimator.startUntilDestroyed(this@WithdrawDialogFragment)
                    fadeAnimator.startUntilDestroyed(this@WithdrawDialogFragment)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        // Only the entrance is started here. The three looping animators wait for its end
        // callback.
        bounceAnimator.start()

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.confirmButton.setOnClickListener {
            // The withdrawal path needs a logged-in session. Otherwise the else branch starts
            // login, and the user must tap confirm again afterwards.
            if (UserSessionManager.instance.isLoggedIn()) {
                showHint(StringDecoder.decode("", ""))
                // The ad load is deferred into this callback. It starts only when the loading
                // dialog reports an activity, and that activity is the one used to show the ad.
                val dismissCallback = object : WithdrawActivityCallback {
                    override fun onActivityReady(activity: FragmentActivity) {
                        // The load runs in this fragment's lifecycleScope, so its lifetime is tied
                        // to this dialog and not to the loading dialog.
                        AdSlotManager.getLazyInstance().loadAd(2000, listener = object : AdLoadCallback {
                                override fun onAdLoaded(ad: AdShowable) {
                                    activity?.let { it1 ->
                                        ad.show(
                                            it1,
                                            binding.adContainer,
                                            object : AdShowListener {
                                                override fun onAdShown() {
                                                }

                                                override fun onAdClosed() {
                                                }

                                                // On an ad error, callCloseDismiss runs and a toast
                                                // is shown, but this dialog stays open, so the user
                                                // can tap confirm again.
                                                override fun onAdError(adError: ApiError) {
                                                    callCloseDismiss()
                                                    ToastHelper.show(
                                                        "", "",
                                                        ToastUtils.instance
                                                    )
                                                }

                                                // The withdrawal is triggered only here. onAdShown
                                                // and onAdClosed do nothing, so a shown ad that
                                                // never reports never withdraws. The report
                                                // parameters are not used.
                                                override fun onAdReported(
                                                    uuid: String,
                                                    slotId: Int,
                                                    platformId: Int,
                                                    adId: String,
                                                    price: Long,
                                                    adActivityTime: Long,
                                                    requestId: String,
                                                ) {
                                                    // 发起提现请求
                                                    WalletRepository.instance.withdraw(
                                                        walletItem!!,
                                                        object : WithdrawResultListener {
                                                            override fun onResult(
                                                                withdrawErrorCode: WithdrawErrorCode, withdrawItemData:
                                                                CacheEntry,
                                                            ) {
                                                                // Any code other than SUCCESS goes to the toast
                                                                // branch. Both branches call callCloseDismiss first
                                                                // and end by dismissing this dialog.
                                                                if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                                                                    // 处理提现结果
                                                                    callCloseDismiss()
                                                                    this@WithdrawDialogFragment.activity?.let {
                                                                        // The displayed amount is the returned item's price
                                                                        // divided by the configured exchange rate and then
                                                                        // passed to toLongPercent(1). For example, a price
                                                                        // of 500 with a rate of 100 divides to 5 before
                                                                        // formatting. It uses the returned item, not the
                                                                        // walletItem that was sent.
                                                                        createWithdrawResultDialog(
                                                                            String.format(
                                                                                "%s",
                                                                                withdrawItemData.price.div(
                                                                                    TaskManagerImpl.instance.getConfig().getExchangeRate()
                                                                                ).toLongPercent(1)
                                                                            )
                                                                        ).show(
                                                                            it.supportFragmentManager,
                                                                            StringDecoder.decode(
                                                                                "",
                                                                                ""
                                                                            )
                                                                        )
                                                                    }
                                                                    // The result dialog was added to the activity's
                                                                    // fragment manager and is not a child of this
                                                                    // fragment, so dismissing here leaves it on screen.
                                                                    dismissAllowingStateLoss()
                                                                } else {
                                                                    callCloseDismiss()
                                                                    ToastHelper.show(
                                                                        "", "",
                                                                        ToastUtils.instance
                                                                    )
                                                                    dismissAllowingStateLoss()

                                                                }

                                                            }

                                                        })

                                                }
                                            })

                                    }
                                }

                                // A failed ad load has the same outcome as an ad error:
                                // callCloseDismiss runs, a toast is shown, and this dialog stays
                                // open.
                                override fun onAdFailed() {
                                    callCloseDismiss()
                                    ToastHelper.show(
                                        "", "",
                                        ToastUtils.instance
                                    )
                                }
                            }, scope = lifecycleScope)
                    }

                }
                // The loading dialog receives the callback before show, so the ad flow can begin
                // once it is attached to the activity.
                LoadingDialogFragment2().apply {
                    activityCallback = dismissCallback
                }.show(
                    requireActivity().supportFragmentManager,
                    StringDecoder.decode("", "")
                )
                // The preload for the same slot is requested right after the loading dialog is
                // queued, while the lazy load waits for the activity callback.
                AdSlotManager.getLazyInstance().preloadAd(2000)
            } else {
                // On the channel that matches the decoded value, login starts directly. Every
                // other channel first shows the authorization fragment.
                if (getChannel() == StringDecoder.decode("", "")) {
                    WxLoginHelper.instance.login(requireActivity() as BaseScreenActivity)
                } else {
                    // 需要授权
                    EmpowerFragment().apply {
                        // Both choices dismiss. Only confirm reports the event and starts login,
                        // and it casts the activity to BaseScreenActivity just as the direct path
                        // does.
                        setEmpowerListener(object : EmpowerFragment.EmpowerListener {
                            override fun onConfirm() {
                                EventReporter.reportEvent(StringDecoder.decode("", ""))
                                WxLoginHelper.instance.login(requireActivity() as BaseScreenActivity)
                                dismissAllowingStateLoss()
                            }


                            override fun cancel() {
                                dismissAllowingStateLoss()
                            }
                        })

                    }.show(
                        requireActivity().supportFragmentManager,
                        StringDecoder.decode("", "")
                    )
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogWithdrawBinding {
        return DialogWithdrawBinding.inflate(inflater, container, false)
    }

    /**
     * This is a DialogCallbacks hook: the primary action only runs callCloseDismiss and leaves
     * this dialog open.
     */
    override fun onPrimaryAction() {

        callCloseDismiss()

    }

    /**
     * This hook runs the same close as the primary action and also shows a toast, matching the
     * ad-failure paths.
     */
    override fun onSecondaryAction() {
        callCloseDismiss()
        ToastHelper.show(
            "", "",
            ToastUtils.instance
        )
    }

    override fun onRetry() {
    }


    override fun onDismiss2() {

    }

}
