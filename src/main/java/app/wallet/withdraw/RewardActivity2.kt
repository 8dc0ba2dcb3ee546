package app.wallet.withdraw

import app.format.Formatter2
import EeeEeee7980.NumberUpdateListener
import flipper.MessageFlipAdapter
import ad.core.AdShowListener
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdSlotManager
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.permission.ToastUtils as ToastHelper
import app.config.ActivityAdAction
import app.config.BaseScreenActivity
import app.dialog.NumberUtils
import app.error.ApiError
import app.luckydraw.LuckyDrawDialog
import app.money.TaskManagerImpl
import app.permission.ToastUtils
import app.reward.task.ServerTaskParams
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R
import kotlinx.coroutines.flow.FlowCollector

open class RewardActivity2 : BaseScreenActivity() {
    inner class RewardedAdListener : AdShowListener {

        override fun onAdError(adError: ApiError) {
            ToastHelper.show("", "", ToastUtils.instance)
        }

        override fun onAdShown() {}

        override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
            dismissPrimaryDialog()
            showHint(StringDecoder.decode("", ""))
            TaskManagerImpl.instance.startTask(StringDecoder.decode("", ""), ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime))
        }

        override fun onAdClosed() {}
    }

    inner class AdLoadCallback : AdListener {

        override fun onAdLoaded(adFlyweight: AdShowable) {
            dismissPrimaryDialog()
            adFlyweight.show2(this@RewardActivity2, binding.layout, RewardedAdListener())
        }

        override fun onFailure() {
            ToastHelper.show("", "", ToastUtils.instance)
            dismissPrimaryDialog()
        }
    }

    inner class WalletItemListener() : app.wallet.withdraw.WalletItemListener {
        override fun onWalletItemSelected(walletItemData: WalletItemData?) {
            val walletInstance = WalletRepository.Companion.instance
            val config = walletInstance.getFirstWalletConfig()
            val remain = WalletRepository.Companion.cashFlow

            if (config == null || (remain.value as Number).toInt() < config.coin || (walletInstance.getFirstWalletConfig()?.remain ?: 0) <= 0 || walletInstance.getFirstWalletConfig()
                            ?.additional?.canWithDraw != true) {
                val ownerFragmentManager = this@RewardActivity2.supportFragmentManager

                val selectedPosition = getAdapter().selectedPosition
                val withdrawCashCells: List<WithdrawCashCell> = adapterOf(this@RewardActivity2).getItems()
                LuckyDrawDialog.Companion.showDialog(ownerFragmentManager, withdrawCashCells.get(selectedPosition))
                return
            }
            requestVerification(this@RewardActivity2)
        }
    }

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

    private fun setMessages(messages: List<String>) {
        val flipAdapter = MessageFlipAdapter(this)
        flipAdapter.setItems(messages.map { getString(R.string.Cbbb445bb2C, (10..30).random(), it) })
        binding.viewFlipper.setAdapter(flipAdapter)
        binding.viewFlipper.startFlipping()
    }

    private fun updateItems(items: List<WithdrawCashCell>) {
        val sortedItems = items.sortedWith(compareBy { it.sortKey })
        adapterOf(this).submitList(sortedItems, commitCallback = true)
        if (sortedItems.isNotEmpty()) {
            onWithdrawItemSelected(sortedItems.first())
        }
    }

    internal inner class CounterCollector() : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            animateCount(value)
        }
    }

    internal inner class MessageFlipCollector() : FlowCollector<List<String>> {
        override suspend fun emit(value: List<String>) {
            setMessages(value)
        }
    }

    internal inner class ItemListCollector() : FlowCollector<List<WithdrawCashCell>> {
        override suspend fun emit(value: List<WithdrawCashCell>) {
            updateItems(value)
        }
    }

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

        private inner class AdShowCallback() : AdListener {
            override fun onAdLoaded(adFlyweight: AdShowable) {
                adFlyweight.show2(this@RewardActivity2, binding.layout, null)
            }

            override fun onFailure() {}
        }

    }
}
