/*
 * Builds and shows the app's reward, task, cash, withdraw and prompt dialogs, picking the concrete
 * class for each from a channel string. Every channel getter first calls initialize() on the
 * AdSdkHolder instance and then reads AdConfig.current(), and each factory's when-expression
 * compares that string against values from StringDecoder.decode, taking its else branch when none
 * match. The show functions build on the factories: showAdDialog requests ad slots from
 * AdSlotManager before it displays createPromptDialog's result, and showStartDialog either shows a
 * dialog or starts SplashAdActivity. The two overlay functions run main-thread coroutines that
 * wait a second, attach a view to the activity's decor view and, on some paths, hide it three
 * seconds later.
 */
package com.obnelia.mobile.ui.core

import adsdk.AdSdkHolder
import CashDialogBindings.ConfirmDialog
import CashDialogBindings.DelayedOverlayBinding
import ad.loader.AdSlotManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.ads.overlay.AdDialog
import app.ads.overlay.AdLoadingDialog
import app.ads.overlay.AdOverlayDialog
import app.ads.overlay.BonusRewardDialog
import app.ads.overlay.CoinRewardDialog
import app.ads.overlay.CountdownDialog
import app.ads.overlay.NoviceRewardDialog
import app.ads.overlay.RewardClaimDialog
import app.ads.overlay.SplashAdActivity
import app.ads.overlay.WifiScanRewardDialog
import app.ads.overlay.WithdrawAdDialog
import app.config.BaseBindingDelegate
import app.config.BaseViewBindingDialogFragment
import app.config.DialogCloseDismissListener
import app.dialog.BaseBindingDialogFragment
import app.dialog.CoinTaskDialog
import app.dialog.RewardAdDialog
import app.dialog.RewardAdDialog2
import app.dialog.RewardAdDialog4
import app.envcheck.AdConfig
import app.permission.AppContextHolder
import app.permission.ViewUtils
import app.progress2.ProgressDialog
import app.progress2.ProgressDialogFragment
import app.progress2.ProgressDialogFragment2
import app.progress2.ProgressDialogSoundAltFragment
import app.progress2.ProgressDialogSoundFragment
import app.progress2.TransparentDialog
import app.reward2.RewardDialogFragment2
import app.text2.StringDecoder
import app.wallet.withdraw.AdProgressDialog
import app.wallet.withdraw.CashDialogFragment
import app.wallet.withdraw.CashOutFragment
import app.wallet.withdraw.CashResultDialog
import app.wallet.withdraw.CoinWithdrawFragment
import app.wallet.withdraw.LoadingDialogFragment
import app.wallet.withdraw.RewardDialogFragment
import app.wallet.withdraw.TaskFragment
import app.wallet.withdraw.WithdrawFragment
import app.wallet.withdraw.WithdrawTaskDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Makes sure the ad SDK is set up, then returns the current channel.
 */
fun getConfigChannel(): String? {
    // initialize() runs on every call and before the read, so callers need no separate setup step
    // before asking for the channel.
    AdSdkHolder.getInstance().initialize()
    return AdConfig.current()
}

/**
 * Same two steps as getConfigChannel, as in each getter down to getSdkEnvironment; the factories
 * choose among these getters by name, yet every one of them returns AdConfig.current().
 */
fun getVersionChannel(): String? {
    AdSdkHolder.getInstance().initialize()
    return AdConfig.current()
}

fun getDistributionTag(): String? {
    AdSdkHolder.getInstance().initialize()
    return AdConfig.current()
}

fun getReleaseVariant(): String? {
    AdSdkHolder.getInstance().initialize()
    return AdConfig.current()
}

fun getBuildType(): String? {
    AdSdkHolder.getInstance().initialize()
    return AdConfig.current()
}

fun getPackageFlavor(): String? {
    AdSdkHolder.getInstance().initialize()
    return AdConfig.current()
}

fun getDeployZone(): String? {
    AdSdkHolder.getInstance().initialize()
    return AdConfig.current()
}

fun getRuntimeTier(): String? {
    AdSdkHolder.getInstance().initialize()
    return AdConfig.current()
}

fun getApkVariant(): String? {
    AdSdkHolder.getInstance().initialize()
    return AdConfig.current()
}

fun getSdkEnvironment(): String? {
    AdSdkHolder.getInstance().initialize()
    return AdConfig.current()
}

fun createRewardDialog(): BaseViewBindingDialogFragment<*> {
    // Branches are tested from top to bottom and the first equal value wins, so a channel that
    // matches none of them gets ProgressDialogFragment2.
    return when (getConfigChannel()) {
        StringDecoder.decode("", "") -> {
            ProgressDialogSoundFragment()
        }
        StringDecoder.decode("", "") -> {
            ProgressDialog()
        }
        StringDecoder.decode("", "") -> {
            ProgressDialogFragment()
        }
        StringDecoder.decode("", "") -> {
            ProgressDialogFragment2()
        }
        StringDecoder.decode("", "") -> {
            ProgressDialogSoundAltFragment()
        }
        StringDecoder.decode("", "") -> {
            TransparentDialog()
        }
        else -> ProgressDialogFragment2()
    }
}

/**
 * taskPosition defaults to null and is handed unchanged, together with coinNum, to whichever
 * newInstance the version channel picks.
 */
fun createCoinTaskDialog(coinNum: Int, taskPosition: String? = null): BaseBindingDialogFragment<*> {
    return when (getVersionChannel()) {
        StringDecoder.decode("", "") -> {
            RewardAdDialog2.newInstance(coinNum, taskPosition)
        }
        else -> RewardAdDialog.newInstance(coinNum, taskPosition)
    }
}

/** The coins-received dialog for [coinNum], as the reward dialogs name it after a finished task. */
fun createRewardAdDialog(coinNum: Int): BaseBindingDialogFragment<*> = createCoinTaskDialog(coinNum)

/**
 * Both branches receive the same taskPosition and novice, so only the dialog class depends on the
 * version channel.
 */
fun createTaskDialog(taskPosition: String, novice: Boolean = false): BaseBindingDialogFragment<*> {
    return when (getVersionChannel()) {
        StringDecoder.decode("", "") -> {
            CoinTaskDialog.newInstance(taskPosition, novice)
        }
        else -> RewardAdDialog4.newInstance(taskPosition, novice)
    }
}

/** The task dialog for the position named by the receiver, as the crossword asks for it. */
fun String.createTaskDialog(): BaseBindingDialogFragment<*> = createTaskDialog(this)

/** The task dialog for [taskPosition], as ads/dialog's delayed-ad step asks for it. */
fun createBindingDialog(taskPosition: String): BaseBindingDialogFragment<*> = createTaskDialog(taskPosition)

/** The lucky wheel's earn-points dialog: the task dialog for [taskPosition]. */
fun createEarnPointDialog(taskPosition: String): BaseBindingDialogFragment<*> = createTaskDialog(taskPosition)

fun createAdFragment(): BaseBindingDelegate<*> {
    // The first three values share one branch through comma-separated conditions, so any of them
    // yields TaskFragment; one channel gets RewardDialogFragment and all others get
    // AdProgressDialog.
    return when (getConfigChannel()) {
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "") -> {
            TaskFragment()
        }
        StringDecoder.decode("", "") -> {
            RewardDialogFragment()
        }
        else -> AdProgressDialog()
    }
}

/**
 * No channel check here: the same loading fragment class is returned in every case.
 */
fun createLoadingFragment(): BaseBindingDelegate<*> {
    return LoadingDialogFragment()
}

fun createPromptDialog(): BaseViewBindingDialogFragment<*> {
    // The claim dialog is built with false here, while showStartDialog builds the same class with
    // true.
    return when (getConfigChannel()) {
        StringDecoder.decode("", "") -> {
            RewardClaimDialog.newInstance(false)
        }
        StringDecoder.decode("", "") -> {
            AdDialog()
        }
        StringDecoder.decode("", "") -> {
            AdLoadingDialog()
        }
        StringDecoder.decode("", "") -> {
            WifiScanRewardDialog()
        }
        StringDecoder.decode("", "") -> {
            CoinRewardDialog()
        }
        StringDecoder.decode("", "") -> {
            BonusRewardDialog()
        }
        else -> {
            // Reached only when no channel branch matches. AppContextHolder.context must already
            // be set, because the !! throws a NullPointerException otherwise; the package name
            // then picks between the novice dialog and the Wi-Fi scan dialog.
            if (AppContextHolder.context!!.packageName == StringDecoder.decode("", "")) {
                NoviceRewardDialog()
            } else {
                WifiScanRewardDialog()
            }
        }
    }
}

fun createSettingsDialog(): BaseViewBindingDialogFragment<*> {
    return RewardDialogFragment2.newInstance()
}

fun createCashDialog(cashNum: String?): BaseViewBindingDialogFragment<*> {
    // Three channels map to CashResultDialog, one maps to CashOutFragment and the rest to
    // CashDialogFragment; cashNum, null included, goes unchanged to the chosen newInstance.
    return when (getConfigChannel()) {
        StringDecoder.decode("", "") -> {
            CashResultDialog.newInstance(cashNum)
        }
        StringDecoder.decode("", "") -> {
            CashResultDialog.newInstance(cashNum)
        }
        StringDecoder.decode("", "") -> {
            CashResultDialog.newInstance(cashNum)
        }
        StringDecoder.decode("", "") -> {
            CashOutFragment.newInstance(cashNum)
        }
        else -> CashDialogFragment.newInstance(cashNum)
    }
}

fun dpToPx(context: Context, scale: Float): Int {
    // Adding 0.5 before toInt rounds to the nearest pixel for non-negative sizes: 246 dp at
    // density 2.75 gives 676.5 + 0.5 = 677, and 10 dp at density 3 gives 30.5, which truncates to
    // 30.
    return (scale * context.resources.displayMetrics.density + 0.5f).toInt()
}

fun showPromoOverlay(activity: Activity) {
    // GlobalScope with the Main dispatcher returns to the caller at once; the delays below suspend
    // without blocking the main thread, and the job is not bound to the activity's lifecycle.
    GlobalScope.launch(Dispatchers.Main) {
        delay(1000)
        val window = activity.window
        val content = window.decorView
        // A decor view that is not a FrameLayout ends the coroutine with nothing shown; the
        // FrameLayout.LayoutParams gravity and margin below only apply inside a FrameLayout.
        if (content !is FrameLayout) return@launch

        if (getVersionChannel() == StringDecoder.decode("", "")) {
            val textView = TextView(activity)
            // 246 by 67 dp, centered horizontally and 100 dp below the top of the decor view; at
            // density 2 that is 492 by 134 px with a 200 px top margin.
            val layoutParams = FrameLayout.LayoutParams(
                dpToPx(activity, 246f),
                dpToPx(activity, 67f)
            )
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            layoutParams.topMargin = dpToPx(activity, 100f)
            textView.layoutParams = layoutParams
            textView.setTextColor(Color.WHITE)
            textView.textSize = 16f
            // The same 10 dp value serves as the inner padding on all four sides and as the gap
            // between the tip icon and the text.
            val drawablePadding = dpToPx(activity, 10f)
            textView.setPadding(drawablePadding, drawablePadding, drawablePadding, drawablePadding)
            textView.gravity = Gravity.CENTER
            textView.setText(StringDecoder.decode("", ""))
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_overlay_tip, 0, 0, 0)
            textView.compoundDrawablePadding = drawablePadding
            textView.setBackgroundResource(R.drawable.bg_overlay_tip)
            textView.visibility = View.VISIBLE
            // Nothing in this branch hides the tip later, so it stays attached and visible.
            content.addView(textView)
        } else {
            // Any failure while inflating, sizing or adding the overlay is caught and dropped, so
            // no error reaches the coroutine or the caller.
            try {
                val dialogBinding = ConfirmDialog.inflate(LayoutInflater.from(activity))
                // Sizes come from dimension resources rather than dpToPx; getDimension already
                // returns pixels, and toInt truncates rather than rounds.
                val fullParams = FrameLayout.LayoutParams(
                    activity.resources.getDimension(R.dimen.overlay_width).toInt(),
                    activity.resources.getDimension(R.dimen.overlay_height).toInt()
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = activity.resources.getDimension(R.dimen.overlay_top_margin).toInt()
                }
                dialogBinding.root.layoutParams = fullParams
                content.addView(dialogBinding.root)

                // After three seconds on screen the overlay is hidden through ViewUtils.setGone.
                delay(3000)
                // This inner try catches a failure while hiding on its own, so it never reaches
                // the outer catch.
                try {
                    ViewUtils.setGone(dialogBinding.root)
                } catch (e: Throwable) {
                }
            } catch (e: Throwable) {
            }
        }
    }
}

/**
 * Same flow as the second branch of showPromoOverlay, but with DelayedOverlayBinding as the layout
 * and no channel check, so every caller gets the three-second overlay.
 */
fun showDelayedOverlay(activity: Activity) {
    GlobalScope.launch(Dispatchers.Main) {
        delay(1000)

        val window = activity.window
        val content = window.decorView
        if (content !is FrameLayout) return@launch

        try {
            val dialogBinding = DelayedOverlayBinding.inflate(LayoutInflater.from(activity))
            val fullParams = FrameLayout.LayoutParams(
                activity.resources.getDimension(R.dimen.overlay_width).toInt(),
                activity.resources.getDimension(R.dimen.overlay_height).toInt()
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = activity.resources.getDimension(R.dimen.overlay_top_margin).toInt()
            }
            dialogBinding.root.layoutParams = fullParams
            content.addView(dialogBinding.root)

            delay(3000)
            try {
                ViewUtils.setGone(dialogBinding.root)
            } catch (e: Throwable) {
            }
        } catch (e: Throwable) {
        }
    }
}

/**
 * Unlike most factories here, this one reads getPackageFlavor. isNovice only reaches
 * WithdrawTaskDialog; the WithdrawFragment and CoinWithdrawFragment branches are built without it.
 */
fun createWithdrawDialog(isNovice: Boolean = false): BaseViewBindingDialogFragment<*> {
    return when (getPackageFlavor()) {
        StringDecoder.decode("", "") -> {
            WithdrawTaskDialog.newInstance(isNovice)
        }
        StringDecoder.decode("", "") -> {
            WithdrawTaskDialog.newInstance(isNovice)
        }
        StringDecoder.decode("", "") -> {
            WithdrawTaskDialog.newInstance(isNovice)
        }
        StringDecoder.decode("", "") -> {
            WithdrawFragment()
        }
        StringDecoder.decode("", "") -> {
            CoinWithdrawFragment()
        }
        else -> WithdrawFragment()
    }
}

fun showAdDialog(
    fragmentManager: FragmentManager,
    activity: FragmentActivity,
    adView: ViewGroup,
    onDialogCloseDismissListener: DialogCloseDismissListener? = null
) {
    // Each branch requests one or two ad slots from AdSlotManager before the prompt dialog from
    // createPromptDialog is shown, so every request is issued ahead of the dialog.
    when (getConfigChannel()) {
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "") -> {
            AdSlotManager.getInstance().requestAd(2001)
            AdSlotManager.getInstance().requestAd(1022)
            // In these branches the dialog is shown from a coroutine on the activity's
            // lifecycleScope, and no close/dismiss listener is attached, so
            // onDialogCloseDismissListener has no effect on these channels.
            activity.lifecycleScope.launch {
                createPromptDialog().show(fragmentManager, StringDecoder.decode("", ""))
            }
        }
        StringDecoder.decode("", "") -> {
            AdSlotManager.getInstance().requestAd(2002)
            activity.lifecycleScope.launch {
                createPromptDialog().show(fragmentManager, StringDecoder.decode("", ""))
            }
        }
        StringDecoder.decode("", "") -> {
            AdSlotManager.getInstance().requestAd(2002)
            activity.lifecycleScope.launch {
                createPromptDialog().show(fragmentManager, StringDecoder.decode("", ""))
            }
        }
        StringDecoder.decode("", "") -> {
            AdSlotManager.getInstance().requestAd(2006)
            val dialog = createPromptDialog()
            // The listener is set before show, so it is in place whenever the dialog closes; a
            // null listener is passed through as it is.
            dialog.setCloseDismissListener2(onDialogCloseDismissListener)
            dialog.show(fragmentManager, StringDecoder.decode("", ""))
        }
        StringDecoder.decode("", "") -> {
            AdSlotManager.getInstance().requestAd(1023)
            // The second request runs five seconds later on lifecycleScope, so it is cancelled if
            // the activity is destroyed first, while the dialog below is shown at once.
            activity.lifecycleScope.launch {
                delay(5000)
                AdSlotManager.getInstance().requestAd(2002)
            }

            val dialog = createPromptDialog()
            dialog.setCloseDismissListener2(onDialogCloseDismissListener)
            dialog.show(fragmentManager, StringDecoder.decode("", ""))
        }
        else -> {
            // The fallback makes the same two slot requests as the first branch, but it shows the
            // dialog directly and attaches the listener.
            AdSlotManager.getInstance().requestAd(2001)
            AdSlotManager.getInstance().requestAd(1022)
            val dialog = createPromptDialog()
            dialog.setCloseDismissListener2(onDialogCloseDismissListener)
            dialog.show(fragmentManager, StringDecoder.decode("", ""))
        }
    }
}

fun showStartDialog(activity: FragmentActivity) {
    // Each dialog branch shows on the activity's supportFragmentManager; a channel that matches no
    // branch gets WithdrawAdDialog, which is also what one named channel gets.
    when (getConfigChannel()) {
        StringDecoder.decode("", "") -> {
            val dialog = RewardClaimDialog.newInstance(true)
            dialog.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
        }
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "") -> {
            // These two channels open SplashAdActivity instead of showing a dialog, so no fragment
            // is added to the manager.
            val intent = Intent(activity, SplashAdActivity::class.java)
            activity.startActivity(intent)
        }
        StringDecoder.decode("", "") -> {
            val dialog = WithdrawAdDialog()
            dialog.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
        }
        StringDecoder.decode("", "") -> {
            val dialog = AdOverlayDialog()
            dialog.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
        }
        StringDecoder.decode("", "") -> {
            val dialog = CountdownDialog()
            dialog.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
        }
        else -> {
            val dialog = WithdrawAdDialog()
            dialog.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
        }
    }
}

/** The start step for the receiver, as the bonus dialog asks for it. */
@JvmName("showStartDialogOf")
fun FragmentActivity.showStartDialog() = showStartDialog(this)
