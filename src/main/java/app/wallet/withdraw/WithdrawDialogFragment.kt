/*
 * Shows a wallet withdrawal dialog that lists withdrawal options, mirrors the shared balance, and
 * routes both withdrawal attempts and the withdraw button through ads. setupViews reads the
 * arguments, applies an optional config to WithdrawViewModel, preloads an ad, starts either the
 * guide overlay or the pulsing button animation, and starts two collectors that keep the balance
 * texts and the option grid current. Picking an option hands it to the view model, whose verdict
 * returns through onWithdrawState; only the START_WITHDRAW verdict loads an ad before
 * onWithdrawSuccess runs. The withdraw button plays a separate ad, reports it through TaskReporter
 * and, on reward, shows a coin dialog and increments AdViewCounter, which the view-count message
 * later reads.
 */
package app.wallet.withdraw

import ad.core.AdEventListener
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdSlotManager
import ads.dialog.AdDialogHelper
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.permission.ToastUtils as ToastHelper
import app.config.BaseViewBindingDialogFragment
import app.config.GridSpacingItemDecoration
import databinding.ActivityBinding
import app.databinding.TipBinding
import util.DisplayUtils
import app.error.ApiError
import popup.PopupLayoutSpec
import app.money.RewardCallback
import app.money.TaskReporter
import app.permission.ToastUtils
import app.permission.roundFloat
import sound.SoundManager
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.createCoinTaskDialog
import com.binioter.guideview.GuideBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as its own click listener, WalletItemListener and WithdrawStateListener, so button clicks,
 * item taps and the view model's withdrawal verdicts all land on methods of this one instance.
 */
class WithdrawDialogFragment :
    BaseViewBindingDialogFragment<ActivityBinding>(),
    View.OnClickListener,
    WalletItemListener,
    WithdrawStateListener {
    override fun getScreenName(): String = StringDecoder.decode("", "")
    /**
     * Set once from the arguments in setupViews; when true, the pulse animation waits until the
     * guide overlay is dismissed.
     */
    private var showGuide = false
    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes of the dialog
     * but not the fragment's final removal.
     */
    private val viewModel: WithdrawViewModel by viewModels()
    /**
     * Lazy because requireContext() throws before the fragment is attached; the first use is in
     * setupViews, and this fragment is handed in as the item listener.
     */
    private val adapter: WalletWithdrawAdapter by lazy { WalletWithdrawAdapter(requireContext(), this) }

    override fun setupViews() {
        // A missing arguments bundle and a missing key both yield false.
        showGuide = arguments?.getBoolean(StringDecoder.decode("", ""), false) ?: false
        // Apply the config passed in the arguments, if any
        val json = arguments?.getString(StringDecoder.decode("", ""))
        // A null json string or a null parse result leaves the view model's config unchanged.
        JsonMapper.parseSection(json)?.let { viewModel.applyConfig(it) }
        // Preloading here gives the ad a chance to be ready by the time START_WITHDRAW checks
        // isAdReadySized with the same id; when it is not ready, that branch skips the ad
        // entirely.
        AdSlotManager.instance.preload(1030)

        // Exactly one of the two starts here; the guide's onDismiss starts the animation later, so
        // the button pulses in both cases once any guide is gone.
        if (showGuide) {
            showGuideOverlay()
        } else {
            startAnimation()
        }

        binding.apply {
            ruleButton.setOnClickListener(this@WithdrawDialogFragment)
            recordButton.setOnClickListener(this@WithdrawDialogFragment)
            withdrawButton.setOnClickListener(this@WithdrawDialogFragment)
            closeButton.setOnClickListener(this@WithdrawDialogFragment)

            recyclerView.adapter = adapter
            // Spacing comes from a dimension resource, truncated to whole pixels by toInt().
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    spacing = resources.getDimension(R.dimen.item_spacing).toInt(),
                )
            )
        }
        // Both collectors run while the fragment's lifecycle is at least CREATED and stop when it
        // is destroyed; the balance is shown raw and as a cash amount.
        lifecycleScope.launchWhenCreated {
            WalletRepository.balanceFlow.collect {
                binding.balanceText.text = it.toString()
                // Cash is the balance divided by 10000 and then passed through roundFloat(2); for
                // example a balance of 12345 becomes 1.2345 before rounding.
                binding.cashText.text = getString(
                    R.string.cash_amount_format,
                    (it / 10000f).roundFloat(2).toString(),
                )
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.walletItems.collect {
                // A null list is ignored, leaving the grid as it was instead of clearing it.
                it?.let {
                    // Sorts ascending by coin; Kotlin's sortedBy places null keys first, including
                    // the null key produced for a null item.
                    adapter.updateItems(it.sortedBy { it?.coin }, true)
                }
            }
        }
    }

    /**
     * Null selections are dropped; otherwise the view model decides and reports back through
     * onWithdrawState on this same instance.
     */
    override fun onWalletItemSelected(walletItemData: WalletItemData?) {
        walletItemData?.let {
            viewModel.checkWithdrawable(it, this)
        }
    }

    /**
     * Each verdict code maps to one reaction; codes not listed fall into the empty else branch and
     * do nothing.
     */
    override fun onWithdrawState(
        withdrawErrorCode: WithdrawErrorCode,
        walletItemData: WalletItemData,
    ) {
        when (withdrawErrorCode) {
            WithdrawErrorCode.START_WITHDRAW -> {
                // When the ad is not ready the withdrawal completes at once; when it is, the ad is
                // loaded and onWithdrawSuccess runs on ad error, on report or on load failure,
                // while shown and closed events do nothing.
                if (AdSlotManager.instance.isAdReadySized(1030, 0, 0)) {
                    AdSlotManager.instance.loadAd(
                        1030,
                        listener = object : AdListener {
                            override fun onAdLoaded(adFlyweight: AdShowable) {
                                callCloseDismiss()
                                adFlyweight.show2(
                                    requireActivity(),
                                    binding.adContainer,
                                    object : AdEventListener {
                                        override fun onAdShown() {
                                        }

                                        override fun onAdClosed() {
                                        }

                                        override fun onAdError(adError: ApiError) {
                                            // flag.let is not a safe call, so onWithdrawSuccess
                                            // runs here in every case, receiving null when
                                            // additional or flag is null.
                                            walletItemData.additional?.flag.let { onWithdrawSuccess(it) }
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
                                            ParamCheck.checkStrings(
                                                "",
                                                "",
                                                uuid,
                                                "",
                                                "",
                                                adId,
                                                "",
                                                "",
                                                requestId,
                                            )
                                            walletItemData.additional?.flag.let {
                                                onWithdrawSuccess(it)
                                            }
                                        }
                                    },
                                )
                            }

                            // A load failure still completes the withdrawal, so failing to load
                            // this ad does not block it.
                            override fun onFailure() {
                                walletItemData.additional?.flag.let {
                                    onWithdrawSuccess(it)
                                }
                            }
                        },
                    )
                } else {
                    walletItemData.additional?.flag.let { onWithdrawSuccess(it) }
                }
            }

            WithdrawErrorCode.SUCCESS -> {
                callCloseDismiss()
                ToastHelper.show("", "", ToastUtils.instance)
            }

            WithdrawErrorCode.COIN_DISCONTENT -> {
                callCloseDismiss()
                ToastHelper.show("", "", ToastUtils.instance)
            }

            // Tells how many more login days are needed: needLoginDays minus viewModel.loginDays,
            // e.g. 7 - 3 = 4; a null requirement counts as 0, so the number can be zero or
            // negative.
            WithdrawErrorCode.LOGIN_DAY_DISCONTENT -> {
                callCloseDismiss()
                val msg =
                    walletItemData.additional?.needLoginDays.let { need ->
                        "" + ((need ?: 0) - viewModel.loginDays.value) + ""
                    }
                ToastUtils.instance.showToast(msg)
            }

            // Same arithmetic against the shared AdViewCounter, which the reward path in onClick
            // increments; e.g. needViewCount 10 with 4 views gives 6, followed by a fixed suffix.
            WithdrawErrorCode.VIEW_COUNT_DISCONTENT -> {
                callCloseDismiss()
                val msg =
                    walletItemData.additional?.needViewCount.let { need ->
                        "" + ((need ?: 0) - AdViewCounter.adViewCount) +
                            "\u6b21\u89c6\u9891\u624d\u53ef\u63d0\u73b0"
                    }
                ToastUtils.instance.showToast(msg)
            }

            // Unlike the other verdicts, failure shows a hint without calling callCloseDismiss
            // first.
            WithdrawErrorCode.FAILED -> {
                showHint(StringDecoder.decode("", ""))
            }

            else -> {}
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ActivityBinding {
        // attachToParent is false, so the container only supplies layout params and the view is
        // not added to it here.
        return ActivityBinding.inflate(inflater, container, false)
    }

    /**
     * Highlights binding.withdrawButton with one tip component inflated from TipBinding;
     * dismissing this guide is what starts the pulse animation when showGuide was set.
     */
    private fun showGuideOverlay() {
        GuideBuilder()
            .AmAmmm873m(binding.withdrawButton)
            .A3xAxx477xx(150)
            .A7351yyyAyy(20)
            .A84yyyy7yA(10)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                }

                override fun onDismiss() {
                    startAnimation()
                }
            })
            .addComponent(object : PopupLayoutSpec {
                override fun getAnchor(): Int = 4

                override fun createView(inflater: LayoutInflater): View {
                    val view = TipBinding.inflate(inflater)
                    view.tipText.text = StringDecoder.decode("", "")
                    return view.root
                }

                override fun getFitPosition(): Int = 48

                override fun getXOffset(): Int = 0

                override fun getYOffset(): Int = 10
            })
            .createGuide()
            .show(requireActivity())
    }

    private fun startAnimation() {
        // Keyframes 1, 0.8, 1, 0.8, 1 give two shrink-and-return pulses; 1500 ms split over four
        // equal intervals makes each half-pulse 375 ms.
        val animator = ValueAnimator.ofFloat(1f, 0.8f, 1f, 0.8f, 1f)
        animator.apply {
            duration = 1500
            interpolator = LinearInterpolator()
            addUpdateListener {
                // Both axes get the same value, so the button scales uniformly around its pivot.
                binding.withdrawButton.scaleX = animatedValue as Float
                binding.withdrawButton.scaleY = animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit

                // Restarting after a 500 ms delay makes the pulse repeat every 2000 ms; the
                // restart runs in lifecycleScope, so no restart is launched after the fragment is
                // destroyed.
                override fun onAnimationEnd(animation: Animator) {
                    lifecycleScope.launch {
                        delay(500)
                        animator.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationStart(animation: Animator) = Unit
            })
            start()
        }
    }

    /**
     * Common end point of the START_WITHDRAW outcomes: calls callCloseDismiss, shows a toast,
     * plays the coin sound and passes the item's flag, possibly null, to the adapter.
     */
    private fun onWithdrawSuccess(flag: String?) {
        callCloseDismiss()
        ToastHelper.show(
            "",
            "",
            ToastUtils.instance,
        )
        SoundManager.SoundPlayerInstance.play(R.raw.coin_sound)
        adapter.showEmptyMessage(flag)
    }

    override fun onClick(v: View?) {
        // Matches by equality against the binding's views; clicks from any other view fall into
        // the empty else branch.
        when (v) {
            binding.closeButton -> {
                // Dismisses even after the state has been saved, accepting that the dismissal is
                // not kept across a state restore.
                dismissAllowingStateLoss()
            }

            binding.ruleButton -> {
                // Shown through childFragmentManager so the rule dialog belongs to this dialog
                // rather than to the host activity.
                DismissDialogFragment().show(
                    childFragmentManager,
                    StringDecoder.decode("", ""),
                )
            }

            binding.recordButton -> {
                // Uses an explicit intent; this dialog is not dismissed when the record screen
                // opens.
                startActivity(Intent(requireContext(), WithdrawalRecordActivity::class.java))
            }

            binding.withdrawButton -> {
                // A hint is shown before loading; load failure, ad error and both report callbacks
                // each end with callCloseDismiss.
                showHint(StringDecoder.decode("", ""))
                AdSlotManager.instance.loadAd(
                    2000,
                    listener = object : AdListener {
                        override fun onAdLoaded(adFlyweight: AdShowable) {
                            // callCloseDismiss runs before the ad is shown; onAdReported later
                            // calls showHint again while the report is sent, and the reward
                            // callbacks then call callCloseDismiss.
                            callCloseDismiss()
                            adFlyweight.show2(
                                requireActivity(),
                                binding.adContainer,
                                object : AdEventListener {
                                    override fun onAdShown() {
                                    }

                                    override fun onAdClosed() {
                                        // Closing the ad reloads the ad with id 1040 at full
                                        // screen width and the banner_ad_height dimension.
                                        AdSlotManager.instance.reloadAd(
                                            1040,
                                            DisplayUtils.getScreenWidth(requireActivity()),
                                            resources.getDimension(R.dimen.banner_ad_height).toInt(),
                                        )
                                    }

                                    override fun onAdError(adError: ApiError) {
                                        callCloseDismiss()
                                        ToastHelper.show(
                                            "",
                                            "",
                                            ToastUtils.instance,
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
                                        ParamCheck.checkStrings(
                                            "",
                                            "",
                                            uuid,
                                            "",
                                            "",
                                            adId,
                                            "",
                                            "",
                                            requestId,
                                        )
                                        showHint(
                                            StringDecoder.decode("", ""),
                                        )
                                        // Forwards the report's identifiers, price and activity
                                        // time; results come back on RewardCallback, and
                                        // lifecycleScope is passed as the scope for the request.
                                        TaskReporter.instance.reportTask(
                                            uuid,
                                            StringDecoder.decode("", ""),
                                            slotId,
                                            platformId,
                                            adId,
                                            price,
                                            adActivityTime,
                                            object : RewardCallback {
                                                override fun onError(
                                                    code: Int,
                                                    message: String,
                                                ) {
                                                    callCloseDismiss()
                                                }

                                                override fun onReward(rewardCoinNumber: Long) {
                                                    callCloseDismiss()
                                                    // toInt() keeps only the low 32 bits, so a reward
                                                    // outside the Int range would wrap.
                                                    val coinDialog =
                                                        createCoinTaskDialog(
                                                            rewardCoinNumber.toInt(),
                                                            StringDecoder.decode("", ""),
                                                        )
                                                    AdDialogHelper.showDialog(
                                                        "",
                                                        "",
                                                        childFragmentManager,
                                                        "",
                                                        "",
                                                        coinDialog,
                                                        childFragmentManager,
                                                    )
                                                    // Counted only when a reward arrives, not when the
                                                    // ad is shown; VIEW_COUNT_DISCONTENT reads this
                                                    // count.
                                                    AdViewCounter.incrementAdViewCount()
                                                }
                                            },
                                            lifecycleScope,
                                        )
                                    }
                                },
                            )
                        }

                        // A load failure of this ad grants nothing; it only shows a toast after
                        // callCloseDismiss.
                        override fun onFailure() {
                            callCloseDismiss()
                            ToastHelper.show(
                                "",
                                "",
                                ToastUtils.instance,
                            )
                        }
                    },
                    scope = lifecycleScope,
                )
            }

            else -> {}
        }
    }
}
