/*
 * Dialog that shows a four-column grid of withdraw items with an ad-count progress bar and a
 * pulsing action button. Progress is redrawn whenever the repository's ad count or the task
 * center's countdown emits, and each trigger cancels the previous pending redraw. Selecting an
 * item either redeems directly or opens LuckyDrawDialog, depending on the first wallet config.
 * Once an ad reports, the nested ad callbacks start a server task, show an animated hint through
 * the dialog's showHint and report a WalletEmpty message.
 */
package app.wallet.withdraw

import ad.core.AdEvents
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.bus.MessageBus
import app.bus.ServiceRegistry
import app.config.BaseViewBindingDialogFragment
import app.config.DismissListener
import app.dialog.EventReporter
import app.error.ApiError
import app.luckydraw.LuckyDrawDialog
import app.money.TaskManagerImpl
import app.permission.ContextHolder
import app.permission.TimeUtils
import app.reward.task.ServerTaskParams
import app.text2.StringDecoder
import app.time.TimeSync as Clocks
import app.permission.ToastUtils
import com.obnelia.mobile.ui.core.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.PI
import kotlin.math.sin

class WithdrawTaskGridDialog :
    BaseViewBindingDialogFragment<DialogWithdrawTaskBinding>() {
    /**
     * Holds the pending progress redraw so updateTimer can cancel it before launching the next
     * one.
     */
    private var countdownJob: Job? = null
    /**
     * Loops a value from 0 to 1 every second. Each frame sets the button's scale to 1 +
     * 0.1·sin(2π·progress) and its translationY to 0.2·20·sin(2π·progress), so the scale swings
     * from 0.9 to 1.1 and the offset by ±4 px. At progress 0.25 the sine is 1, giving scale 1.1
     * and offset 4.
     */
    private var bounceAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        interpolator = LinearInterpolator()
        addUpdateListener { animation ->
            val progress = animation.animatedValue as Float
            // 弹性幅度控制
            val amplitude = 0.2f  // 幅度系数
            val scale = 1f + 0.1f * sin(progress * 2 * PI).toFloat()
            // 动态计算平移量（跟随脉冲节奏）
            val translationY = amplitude * 20 * sin(progress * 2 * PI).toFloat()
            binding.actionButton.apply {
                scaleX = scale
                scaleY = scale
                this.translationY = translationY
            }
        }
    }
    /**
     * Assigned in initAdapter during initViews, and WalletItemCallback reads its items, so item
     * selection depends on the views having been set up.
     */
    private lateinit var adapter: WithDrawAdapter

    companion object {
        @JvmStatic
        fun newInstance(): WithdrawTaskGridDialog {
            val fragment = WithdrawTaskGridDialog()
            return fragment
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_withdraw_task
    }

    /**
     * Five percent of the screen width per side: a screen 1080 px wide gives a 54 px margin.
     */
    override fun getHorizontalMargin(): Int {
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        return (screenWidth * 0.05).toInt()
    }

    override fun initParams() {
    }

    override fun initViews() {
        binding.close.setOnClickListener {
            dismissAllow2()
        }

        // 初始化数据
        initAdapter()
    }

    /**
     * Draws once immediately, then again on every emission of either flow; both collectors run in
     * the fragment's lifecycleScope, not the view's.
     */
    override fun initObservers() {
        updateTimer()
        WalletRepository.adCountFlow.onEach {
            updateTimer()
        }.launchIn(lifecycleScope)
        TaskManagerImpl.instance.countdown.onEach {
            updateTimer()
        }.launchIn(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Cancels the infinite animator so its update listener stops touching binding after the view
     * is destroyed.
     */
    override fun onDestroyView() {
        bounceAnimator.cancel()
        super.onDestroyView()
    }

    /**
     * The 100 ms delay works with updateTimer's cancel as a debounce: triggers that arrive within
     * 100 ms of each other collapse into one redraw.
     */
    private suspend fun updateProgress(){
        delay(100)
        val current = WalletRepository.adCount
        // Integer percentage of a fixed target of 5: a count of 3 gives 60, and 5 gives 100.
        binding.progressBar.progress = current * 100 / 5
        binding.progressText.text = getString(R.string.wallet_task_reward, current, 5)
        binding.footerText.text = getString(R.string.report_after_watch, 5)
        // The button is disabled and the bounce ended only when the task center's zero time equals
        // the current elapsed time floored to the hour plus 24 hours (86,400,000 ms). Any other
        // value enables the button and starts the bounce.
        if (TaskManagerImpl.instance.getZeroTime() == TimeUtils.floorToHour(Clocks.TimeSync.elapsedSinceBase()) + 24 * 3600 * 1000) {
            binding.actionButton.setImageResource(R.drawable.show_ad)
            binding.actionButton.isEnabled = false
            bounceAnimator.end()
        } else {
            binding.actionButton.setImageResource(R.drawable.withdrawal_bg)
            binding.actionButton.isEnabled = true
            bounceAnimator.start()
        }
    }

    /**
     * Binds the repository's coin and cash lists to a four-column grid with 5.5 dp item spacing;
     * item taps go to WalletItemCallback.
     */
    private fun initAdapter() {
        adapter = WithDrawAdapter(
            coinList = WalletRepository.baseCoins,
            cashList = WalletRepository.cashFlow,
            requireActivity(),
            WalletItemCallback(this)
        )
        binding.rewardRecycler.adapter = adapter
        binding.rewardRecycler.addItemDecoration(
            SpaceItemDecoration(
                Dimens.ScreenDimens.dpToPxInt(5.5f)
            )
        )
        binding.rewardRecycler.layoutManager = GridLayoutManager(requireActivity(), 4)
    }

    private fun updateTimer() {
        // Cancelling first keeps at most one redraw pending, so the latest trigger wins.
        countdownJob?.cancel()
        countdownJob = lifecycleScope.launch {
            updateProgress()
        }
    }

    /**
     * Any toast is dismissed even when the text is blank and nothing is shown. Otherwise the hint
     * starts invisible, 30% of the root height below its rest position. It fades and slides in
     * over 1 s together with the overlay while a 1.5 s particle burst plays. After a 2 s pause it
     * fades out and drops 500 px over 600 ms.
     */
    private fun showHint(hintText: String) {
        ToastUtils.dismissToast()
        if (hintText.isBlank()) {
            return
        }
        binding.hintLayout.hintText.text = hintText
        binding.overlayLayout.visibility = View.VISIBLE
        binding.hintLayout.root.visibility = View.VISIBLE
        binding.hintLayout.root.translationY = binding.rootLayout.height.toFloat() * 0.3f
        binding.overlayLayout.alpha = 0f
        binding.hintLayout.root.alpha = 0f
        ExplosionEffect.burst(
            view = binding.hintLayout.root,
            maxParticles = 200,
            algorithm = AlgorithmType.PARTICLE_SYSTEM,
            lifecycle = lifecycle,
            interpolator = FastOutSlowInInterpolator(),
            duration = 1500,
        )
        binding.overlayLayout.animate()
            .alpha(1f)
            .setDuration(1000)
            .setInterpolator(LinearOutSlowInInterpolator())
            .start()
        binding.hintLayout.root.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(1000)
            .setInterpolator(LinearOutSlowInInterpolator())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // A cancelled entry animation hides the overlay and the hint at once instead of
                // running the fade-out.
                override fun onAnimationCancel(animation: Animator) {
                    binding.overlayLayout.visibility = View.GONE
                    binding.hintLayout.root.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Launched in lifecycleScope, so the 2 s pause and the fade-out are dropped if
                    // the fragment is destroyed first.
                    lifecycleScope.launch {
                        delay(2000L)
                        binding.hintLayout.root.animate().scaleY(1f).alpha(0f).setDuration(600)
                            .start()
                        binding.hintLayout.root.animate().translationY(500f)
                            .setInterpolator(AccelerateInterpolator()).setDuration(600).start()
                    }
                }
            }).start()

    }

    /**
     * Load callback that calls callAffirm as soon as an ad arrives, then shows it in adContainer
     * only while the dialog is attached. On a report it calls callAffirm again, shows a hint and
     * starts a server task built from the report's fields. It then passes a WalletEmpty with the
     * MessageBus to EventReporter.report. Ad errors only toast, and a load failure toasts and also
     * calls callAffirm.
     */
    private class AdShowCallback(private val owner: WithdrawTaskGridDialog) : AdListener {
        override fun onAdLoaded(adFlyweight: AdShowable) {
            owner.callAffirm()
            if (owner.activity != null) {
                adFlyweight.show(owner.requireActivity(), owner.binding.adContainer, object : AdEvents {
                    override fun onAdShown() {
                        //广告显示成功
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
                        ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId) //检查非空字符串
                        owner.callAffirm()
                        owner.showHint(StringDecoder.decode("", ""))
                        TaskManagerImpl.instance.startTask(
                            StringDecoder.decode("", ""),
                            ServerTaskParams(
                                uuid,
                                slotId,
                                platformId,
                                adId,
                                price,
                                adActivityTime
                            )
                        )
                        // 广告上报
                        val event = WalletEmpty()
                        val bus = ServiceRegistry.instance.get(MessageBus::class.java)
                        val name = WalletEmpty::class.java.name
                        EventReporter.report("", "", name, bus, name, event, 0L)
                    }

                    override fun onAdClosed() {
                        //广告关闭
                    }

                    override fun onAdError(adError: ApiError) {
                        ToastUtils.complex("", "", ContextHolder.context)
                    }
                })
            }
        }

        override fun onFailure() {
            ToastUtils.complex("", "", ContextHolder.context)
            owner.callAffirm()
        }

    }

    /**
     * Behaves like AdShowCallback but uses an early return when the dialog has no activity; that
     * guard keeps requireActivity from throwing on a detached dialog.
     */
    private class DirectAdShowCallback(private val owner: WithdrawTaskGridDialog) : AdListener {
        override fun onAdLoaded(adFlyweight: AdShowable) {
            owner.callAffirm()
            if (owner.activity == null) return
            adFlyweight.show(owner.requireActivity(), owner.binding.adContainer, object : AdEvents {
                override fun onAdShown() {
                    //广告显示成功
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
                    ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId) //检查非空字符串
                    owner.callAffirm()
                    owner.showHint(StringDecoder.decode("", ""))
                    TaskManagerImpl.instance.startTask(
                        StringDecoder.decode("", ""),
                        ServerTaskParams(
                            uuid,
                            slotId,
                            platformId,
                            adId,
                            price,
                            adActivityTime
                        )
                    )
                    // 广告上报
                    val event = WalletEmpty()
                    val bus = ServiceRegistry.instance.get(MessageBus::class.java)
                    val name = WalletEmpty::class.java.name
                    EventReporter.report("", "", name, bus, name, event, 0L)
                }

                override fun onAdClosed() {
                    //广告关闭
                }

                override fun onAdError(adError: ApiError) {
                    ToastUtils.complex("", "", ContextHolder.context)
                }
            })
        }

        override fun onFailure() {
            ToastUtils.complex("", "", ContextHolder.context)
            owner.callAffirm()
        }

    }

    /**
     * Dismisses with state loss allowed, so the dismissal still goes through after the activity
     * has saved its state.
     */
    private class DismissCallback(private val owner: WithdrawTaskGridDialog) :
        DismissListener {
        override fun onDismiss(activity: FragmentActivity) {
            owner.dismissAllowingStateLoss()
        }
    }

    /**
     * Redeems directly only if the first wallet config exists, cash flow reaches its coin amount,
     * remain is above 0 (a null remain counts as 0) and additional.canWithDraw is true. Otherwise
     * it opens LuckyDrawDialog for the item at the adapter's selectedPosition. With coin 100, cash
     * 120 and remain 1 it redeems; with remain 0 it opens the draw.
     */
    private class WalletItemCallback(private val owner: WithdrawTaskGridDialog) : WalletItemListener {
        override fun onWalletItemSelected(walletItemData: WalletItemData?) {
            val queryRepository = WalletRepository
            val cashTypeNum = queryRepository.firstWalletConfig
            // 余额足够、剩余次数大于0且可提现时直接提现，否则打开抽奖弹窗
            if (cashTypeNum != null &&
                queryRepository.cashFlow.value >= cashTypeNum.coin &&
                queryRepository.firstWalletConfig?.remain ?: 0 > 0 &&
                queryRepository.firstWalletConfig?.additional?.canWithDraw == true
            ) {
                redeemAction(owner)
            } else {
                LuckyDrawDialog.launcher.showDialog(
                    owner.childFragmentManager,
                    owner.adapter.items[owner.adapter.selectedPosition]
                )
            }
        }


    }
}
