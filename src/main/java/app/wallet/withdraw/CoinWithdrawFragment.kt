package app.wallet.withdraw

import ad.core.AdEvents
import ad.core.AdShowListener
import ad.core.AdShowable
import app.error.ApiError as AdError
import ad.loader.AdListener
import EeeEeee7980.NumberUpdateListener
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.account.DialogCallbacks
import app.localtask.LocalTaskCompletedMessage
import app.service.DialogService
import eventbus.ServiceManager
import app.text2.StringDecoder
import format.Formats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger as AppLog
import logging.LogLevel
import reward.AdRewardInfo
import router.PageRouter
import util.coinsToCash
import util.showDialogQueued
import wallet.WalletStore

/**
 * Dialog buttons: both actions open a page and write a log entry.
 */
class WithdrawDialogCallbacks(private val fragment: CoinWithdrawFragment) : DialogCallbacks {
    override fun onConfirm() {
        PageRouter.open(fragment.requireActivity(), StringDecoder.decode("", ""))
        AppLog.log("", "", LogLevel.DEFAULT)
    }

    override fun onClose() {
        PageRouter.open(fragment.requireActivity(), StringDecoder.decode("", ""))
        AppLog.log("", "", LogLevel.DEFAULT)
    }

    override fun onShow() {}

    override fun onDismiss() {}
}

/**
 * Shows the balance; after the first value the text is animated to the new amount.
 */
class CounterTextCollector(private val fragment: CoinWithdrawFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val text = CoinWithdrawFragment.getBinding(fragment).balanceText.text
        if (text.isEmpty()) {
            CoinWithdrawFragment.getBinding(fragment).balanceText.text =
                (value / WalletStore.config().coinRate()).toString()
        } else {
            val view = CoinWithdrawFragment.getBinding(fragment).balanceText
            val current = view.text.toString()
            val number = if (current.contains(StringDecoder.decode("", ""))) {
                current.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else {
                current
            }
            val animator = ValueAnimator.ofFloat(number.toFloat(), WalletStore.coinsToCash(value))
                .setDuration(400L)
            val pattern = Formats.join("%1$01.", StringDecoder.decode("", ""), "")
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(NumberUpdateListener(view, pattern))
            animator.start()
        }
    }
}

/**
 * Fills the adapter with the withdraw items sorted by amount and selects the first one.
 */
class ItemListCollector(private val fragment: CoinWithdrawFragment) : FlowCollector<List<CacheEntry>> {
    override suspend fun emit(value: List<CacheEntry>) {
        val items = value.sortedBy { it.amount }
        CoinWithdrawFragment.getAdapterOf(fragment).setItems(items, true)
        if (items.isNotEmpty()) {
            fragment.onWithdrawItemSelected(items.first())
        }
        if (items.size == 6 && WithdrawGuide.shouldShow()) {
            delay(200L)
            CoinWithdrawFragment.showGuideOf(fragment)
        }
    }
}

class WithdrawAdShowListener(private val fragment: CoinWithdrawFragment) : AdShowListener {
    override fun onAdShow() {}

    override fun onAdClose() {}

    override fun onAdShowFailed(adError: AdError) {
        AppLog.log("", "", LogLevel.DEFAULT)
    }

    override fun onRewardVerified(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdEvents.report("", "", uuid, "", "", adId, "", "", requestId)
        fragment.hideLoading()
        fragment.reportEvent(StringDecoder.decode("", ""))
        WalletStore.put(
            StringDecoder.decode("", ""),
            AdRewardInfo(uuid, slotId, platformId, adId, price, adActivityTime)
        )
        val dialog = AdRewardDialog()
        val service = ServiceManager.get(DialogService::class.java)
        val name = AdRewardDialog::class.java.name
        showDialogQueued("", "", name, service, name, dialog, 0L)
    }
}

class WithdrawAdLoadListener(private val fragment: CoinWithdrawFragment) : AdListener {
    override fun onAdLoaded(adFlyweight: AdShowable) {
        fragment.hideLoading()
        val activity = fragment.requireActivity()
        val layout = CoinWithdrawFragment.getBinding(fragment).adContainer
        adFlyweight.show(activity, layout, WithdrawAdShowListener(fragment))
    }

    override fun onAdLoadFailed() {
        AppLog.log("", "", LogLevel.DEFAULT)
        fragment.hideLoading()
    }
}

/**
 * Animates the coins of a completed task when the message comes from the expected position.
 */
fun taskCompletedAction(
    taskCompletedMessage: LocalTaskCompletedMessage,
    fragment: CoinWithdrawFragment
): suspend CoroutineScope.() -> Unit = {
    if (taskCompletedMessage.taskPosition == StringDecoder.decode("", "")) {
        CoinWithdrawFragment.animateCoinsOf(fragment, taskCompletedMessage.taskReward)
    }
}
