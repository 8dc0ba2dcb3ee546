/*
 * Shows a full-screen draw dialog and turns its result into the next dialog. The companion's
 * showDialog syncs the wallet first, then passes the eligible wallet config and an optional novice
 * entry to the dialog as JSON arguments. setupViews parses those arguments, binds the view model's
 * flows to the coin grid and keeps a running total of pending database entries. Tapping withdraw
 * decides eligibility, starts the draw through the view model and posts a task-completed event.
 * onDrawFinished then picks one of three follow-up dialogs and dismisses this one.
 */
package app.luckydraw

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import animation.startUntilDestroyed
import app.permission.ToastUtils as ToastHelper
import app.config.BaseViewBindingDialogFragment
import app.config.GridSpacingItemDecoration
import app.databinding.DialogLuckyDrawBinding
import eventbus.EventSubscriber
import eventbus.ServiceManager as EventSubscriberFactory
import app.localtask.LocalTaskCompletedMessage
import logging.AdLogger
import app.permission.ToastUtils
import app.money.TaskManagerImpl as ServerPlatform
import app.luckydraw.WithdrawDialogFragment as WithdrawResultDialog
import app.progress2.ActionCallback
import app.text2.StringDecoder
import app.wallet.withdraw.AppDatabase
import app.wallet.withdraw.CacheEntry
import app.wallet.withdraw.ItemMapper
import app.wallet.withdraw.JsonMapper
import app.wallet.withdraw.WalletCallback
import app.wallet.withdraw.WalletItemData
import app.wallet.withdraw.WalletRepository
import com.obnelia.mobile.ui.core.R
import app.settings.ChannelManager.getChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LuckyDrawDialog : BaseViewBindingDialogFragment<DialogLuckyDrawBinding>(), ActionCallback {

    /**
     * Wallet config parsed from the arguments in setupViews; null when showDialog found no
     * withdrawable config.
     */
    private var walletItem: WalletItemData? = null
    /**
     * Optional entry passed by the caller; when set, onDrawFinished shows it instead of storing
     * walletItem.
     */
    private var noviceWalletItem: CacheEntry? = null
    /**
     * Rebuilt from scratch on every database emission, so it always reflects the latest table
     * contents rather than a running sum.
     */
    private var count = 0
    /**
     * Set in withdraw and read again in onDrawFinished; both must see the same value, so it is
     * computed only once per tap.
     */
    var isWithDraw = false
    private val coinAdapter by lazy {
        ScoreAdapter(requireContext())
    }
    private val viewModel by viewModels<LuckyDrawViewModel>()
    /**
     * Breathing effect for the withdraw button: scale goes 1.0 to 0.9 and back forever, because
     * REVERSE with INFINITE repeats makes each cycle play backward.
     */
    private val pulseAnimator by lazy {
        ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            addUpdateListener {
                val factor = it.animatedValue as Float
                binding.withdrawButton.scaleX = factor
                binding.withdrawButton.scaleY = factor
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLuckyDrawBinding {
        return DialogLuckyDrawBinding.inflate(inflater, container, false)
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getScreenName(): String {
        return StringDecoder.lookup("", "")
    }

    override fun getDimAmount() = 0f


    override fun setupViews() {
        // Both values come from the arguments that showDialog put in the Bundle, so this dialog
        // expects to be created through that method.
        noviceWalletItem = ItemMapper.fromJson(arguments?.getString(StringDecoder.lookup("", "")))
        walletItem = JsonMapper.parseItem(arguments?.getString(StringDecoder.lookup("", "")))

        binding.coinList.adapter = coinAdapter

        val margin = resources.getDimension(R.dimen.grid_spacing).toInt()
        binding.coinList.addItemDecoration(GridSpacingItemDecoration(3, margin, margin, false))
        // Each launchWhenCreated collector lives in lifecycleScope and is cancelled when the
        // fragment is destroyed; each emission is handed to the adapter.
        lifecycleScope.launchWhenCreated {
            viewModel.cashList.collect {
                coinAdapter.addAll(it)
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.selectedIndex.collect {
                coinAdapter.selectedIndex = it
            }
        }


        // Only unclaimed entries of type 30 count, each adding 30 * 100. For example, two such
        // entries give 6000 and a claimed one adds nothing.
        lifecycleScope.launchWhenCreated {
            AppDatabase.cacheEntryDao().observeAll().collect {
                count = 0
                for(i in it){
                    if(i.isClaimed == false && i.type == 30){
                        count += i.type * 100
                    }
                }
            }
        }




        // Swaps the two blink views every 250 ms, so exactly one of them is visible after each
        // step.
        lifecycleScope.launchWhenCreated {
            delay(250)
            while (true) {
                if (binding.blinkOn.visibility == View.VISIBLE) {
                    binding.blinkOn.visibility = View.INVISIBLE
                    binding.blinkOff.visibility = View.VISIBLE
                } else {
                    binding.blinkOn.visibility = View.VISIBLE
                    binding.blinkOff.visibility = View.INVISIBLE
                }
                delay(250)
            }
        }

        binding.withdrawButton.setOnClickListener { withdraw(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }

        // Entrance effect: pulseView grows from 0.3 to full size and alpha over 300 ms with
        // overshoot, and only when it ends does the button pulse begin.
        ValueAnimator.ofFloat(0.3f, 1.0f).apply {
            addUpdateListener { onPulseUpdate(it) }
            interpolator = OvershootInterpolator()
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    pulseAnimator.startUntilDestroyed(this@LuckyDrawDialog)
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationStart(p0: Animator) {
                }

            })
            start()
        }
    }

    /**
     * Runs once per dialog because the button stays disabled afterwards; it sets isWithDraw,
     * converts the coin value and hands it to the view model.
     */
    private fun withdraw(view: View) {
        view.isEnabled = false
        // Cancelling leaves the button at whatever scale the pulse had reached, so the scale is
        // reset to 1.0 right after.
        pulseAnimator.cancel()
        binding.withdrawButton.scaleX = 1.0f
        binding.withdrawButton.scaleY = 1.0f
        //验证一次达标
        val total = (walletItem?.coin ?: 0) + count
        val mWalletRepository = WalletRepository
        // Eligible only when walletItem's coin plus count stays strictly below cashFlow. For
        // example, coin 200 and count 3000 against 5000 gives true, and against 3200 it gives
        // false.
        isWithDraw = total < mWalletRepository.cashFlow.value
        AdLogger.log("count=${count}=====value=${mWalletRepository.cashFlow.value}=======isWithDraw=${isWithDraw}")
        // Falls back to 0 unless the config allows withdrawing and the check above passed; the
        // coin is then multiplied by 100.
        val walletItemData = (walletItem?.takeIf {
            it.additional?.canWithDraw == true && isWithDraw
        }?.coin ?: 0) * 100
        ServerPlatform.taskManager
        // Dividing by 10000 and truncating: coin 250 becomes 25000, then 2.5, then 2; anything
        // below 100 becomes 0.
        val coin = walletItemData / 10000f
        val luckyCoin = coin.toInt()
        AdLogger.log("Wallet.withdraw ===================== walletItemData = ${walletItem},LuckyDrawDialog lucky coins = ${luckyCoin}")
        ServerPlatform.taskManager
        // This dialog is passed as the ActionCallback, and onDrawFinished is that callback's
        // method.
        viewModel.startDraw(luckyCoin, this)

        WalletRepository.decrementAdCount()

        // event bus通知
        EventSubscriberFactory.create(EventSubscriber::class.java).post(
            LocalTaskCompletedMessage::class.java.name,
            LocalTaskCompletedMessage(
                "", 0
            ), 0
        )

    }

    /**
     * Three outcomes: an eligible draw without a novice entry stores walletItem and shows the
     * stored row; an eligible draw with one shows that entry; any other case shows ProgressDialog.
     */
    override fun onDrawFinished() {
        if(walletItem != null && isWithDraw){
            if(noviceWalletItem == null){
                // The insert and lookup run on the IO dispatcher; showing the next dialog is moved
                // back into launchWhenResumed.
                lifecycleScope.launch(Dispatchers.IO) {
                    walletItem?.let {
                        AppDatabase.cacheEntryDao().insert(ItemMapper.fromWalletItem(it))
                    }
                    delay(500)
                    // If the config has no flag, the lookup is skipped, FlagData is null and no
                    // follow-up dialog is shown.
                    walletItem?.additional?.flag?.let {
                        AppDatabase.cacheEntryDao().findByFlag(it)
                    }.let { FlagData->
                        lifecycleScope.launchWhenResumed {
                            // Only the first row found for the flag is shown; which dialog class
                            // shows it depends on the channel.
                            if(!FlagData.isNullOrEmpty()){
                                FlagData[0].let {
                                    if(getChannel() == StringDecoder.lookup("", "")){
                                        WithdrawDialog.newInstance(it).show(requireActivity().supportFragmentManager, StringDecoder.lookup("", ""))
                                    }else{
                                        WithdrawResultDialog.newInstance(it).show(requireActivity().supportFragmentManager, StringDecoder.lookup("", ""))
                                    }

                                }
                            }
                        }
                    }
                    dismissAllowingStateLoss()
                }

            }else{
                // Waits 500 ms and then shows the novice entry. The !! relies on the else branch,
                // which is reached only when noviceWalletItem was non-null.
                lifecycleScope.launchWhenResumed {
                    delay(500)
                    if (getChannel() == StringDecoder.lookup("", "")) {
                        WithdrawDialog.newInstance(noviceWalletItem!!).show(requireActivity().supportFragmentManager, StringDecoder.lookup("", ""))
                    } else {
                        WithdrawResultDialog.newInstance(noviceWalletItem!!).show(requireActivity().supportFragmentManager, StringDecoder.lookup("", ""))
                    }
                    dismissAllowingStateLoss()
                }
            }
        }else{
            // Reached when there is no wallet config or the eligibility check failed.
            lifecycleScope.launchWhenResumed {
                delay(500)
                ProgressDialog().show(requireActivity().supportFragmentManager, StringDecoder.lookup("", ""))
                dismissAllowingStateLoss()
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Drives scale and alpha with the same value, so pulseView fades in while it grows.
     */
    private fun onPulseUpdate(it: ValueAnimator) {
        val factor = it.animatedValue as Float
        binding.pulseView.scaleX = factor
        binding.pulseView.scaleY = factor
        binding.pulseView.alpha = factor
    }

    /** The name CoinHomeActivity shows it by: LuckyDrawDialog.Launcher.showDialog(...). */
    object Launcher {
        fun showDialog(fragmentManager: FragmentManager, fakeNoviceWalletItemData: CacheEntry? = null) =
            LuckyDrawDialog.showDialog(fragmentManager, fakeNoviceWalletItemData)
    }

    companion object {
        /**
         * Shared guard so repeated calls do not start overlapping syncs; both sync callbacks clear
         * it.
         */
        var isShowing = false

        /** The name CoinWithdrawFragment and WithdrawTaskGridDialog show it by: LuckyDrawDialog.launcher.showDialog(...). */
        val launcher get() = Launcher

        /** The name WithdrawFragment shows it by: LuckyDrawDialog.FragmentProvider.showDialog(...). */
        val FragmentProvider get() = Launcher

        /** The name WalletDialogFragment shows it by. */
        fun show(fragmentManager: FragmentManager, fakeNoviceWalletItemData: CacheEntry? = null) = showDialog(fragmentManager, fakeNoviceWalletItemData)

        /**
         * Ignores the call while a sync is in progress. Otherwise it syncs the wallet off the main
         * thread and builds the dialog only on success.
         */
        fun showDialog(fragmentManager: FragmentManager, fakeNoviceWalletItemData: CacheEntry? = null){
            AdLogger.log("0-isShowing:${isShowing}")
            if(!isShowing){
                isShowing = true
                GlobalScope.launch {
                    AdLogger.log("1-isShowing:${isShowing}")
                    AdLogger.log("3-isShowing:${isShowing}")
                    //进入界面刷新list
                    WalletRepository.syncWithCallback(object : WalletCallback {
                        override fun onSuccess() {
                            val mWalletRepository = WalletRepository
                            // Passed on only if it is withdrawable, has remain above 0, and
                            // cashFlow covers its coin. For example, coin 300 with cashFlow 500
                            // and remain 1 passes, and cashFlow 299 does not.
                            val firstConfig = mWalletRepository.getFirstWalletConfig()
                            // Re-read the first config only when it can be withdrawn right now
                            val walletItemData = if (firstConfig != null &&
                                firstConfig.additional?.canWithDraw == true &&
                                firstConfig.remain > 0 &&
                                mWalletRepository.cashFlow.value >= firstConfig.coin
                            ) mWalletRepository.getFirstWalletConfig() else null

                            val frm = LuckyDrawDialog()
                            frm.arguments = Bundle().apply {
                                // When either value is null, the safe call yields null and
                                // toString stores the text "null", so each key always holds a
                                // string.
                                putString(StringDecoder.lookup("", ""), walletItemData?.let {JsonMapper.itemToJson(it)}.toString())
                                putString(StringDecoder.lookup("", ""), fakeNoviceWalletItemData?.let { ItemMapper.toJson(it) }.toString())
                            }
                            frm.show(fragmentManager, StringDecoder.lookup("", ""))
                            isShowing = false
                        }

                        // On failure no dialog is created; the guard is cleared so a later call
                        // can try again.
                        override fun onFailed() {
                            ToastHelper.showErrorToast("", "", ToastUtils)
                            isShowing = false
                            AdLogger.log("2-isShowing:${isShowing}")
                        }

                    })



                }
            }
        }
    }
}
