/*
 * On claim, shows the wait dialog and starts an interstitial load and a rewarded load together,
 * handing both to AdLoader.show with one listener. While bound, it pulses the scale layer without
 * end and runs a countdown that clicks the claim button at zero. The claim button's clickable flag
 * is the guard: it is cleared on click, restored only on an ad error and checked when the
 * countdown finishes. Ad reports are stored in GlobalInterstitialCache, and closing the ad shows a
 * reward tip.
 */
package app.ads.overlay

import ad.core.AdListener
import ad.core.AdResult
import ad.core.ParamCheck
import ad.loader.AdLoader
import analytics.EventReporter
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import app.config.BaseViewBindingDialogFragment
import app.error.ApiError
import app.reward.task.ServerTaskParams
import app.text2.StringDecoder as Strings
import app.tips.RewardTip
import toastkit.ToastStyle
import app.permission.ViewUtils
import app.ui.countDown
import app.permission.ToastUtils as ToastHelper
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.createRewardDialog
import com.b.w.mobile.ui.core.databinding.VideoAdDialogBinding
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/**
 * 奖励对话框Fragment - 展示奖励广告界面
 * 
 * 功能：
 * - 处理广告加载和播放
 * - 显示倒计时（N秒后自动领取）
 * - 处理广告回调
 */
class VideoRewardDialogFragment : BaseViewBindingDialogFragment<VideoAdDialogBinding>() {
    
    // 广告关闭或出错时关闭的对话框
    private val adComponent by lazy {
        createRewardDialog()
    }
    
    /**
     * The starting value for countDown, read when the animation coroutine starts it.
     */
    private var countdownSeconds = 5
    
    override fun VideoAdDialogBinding.onBindDialogView() {
        // 绑定界面
        bindDialogView(this)
        
        // 启动缩放动画和倒计时
        startScaleAnimation()
    }
    
    /**
     * 绑定界面
     */
    private fun bindDialogView(binding: VideoAdDialogBinding) = binding.run {
        // 领取按钮点击事件：禁用按钮后加载广告，出错时恢复可点击
        claimButton.setOnClickListener {
            // Cleared first, so a second tap or the countdown's auto-click can't start another
            // load while this one runs.
            claimButton.isClickable = false
            adComponent.show(childFragmentManager, null)
            loadAdAsync()
        }
    }
    
    /**
     * 并行加载两路广告并交给加载器展示
     */
    private fun loadAdAsync() {
        // Both loads start at once in lifecycleScope; AdLoader.show receives the pending
        // Deferreds, and both are cancelled if the fragment is destroyed.
        val interstitialAd = lifecycleScope.async { awaitInterstitialAdFor() }
        val rewardedAd = lifecycleScope.async { awaitRewardedAdFor() }
        AdLoader.show(lifecycleScope, interstitialAd, rewardedAd, createAdListener())
    }
    
    /**
     * 启动缩放动画（震动效果）和倒计时，倒计时结束后自动点击领取
     */
    private fun startScaleAnimation() {
        lifecycleScope.launch {
            // Goes 1 to 1.3 to 1 each second and repeats without end; only the coroutine's
            // cancellation stops it.
            val scaleAnimator = ValueAnimator.ofFloat(1f, 1.3f, 1f).apply {
                duration = 1000 // 1秒周期
                repeatCount = ValueAnimator.INFINITE
                interpolator = AccelerateDecelerateInterpolator()
            }
            scaleAnimator.addUpdateListener {
                // 更新X和Y轴缩放
                binding.scaleLayer.scaleX = scaleAnimator.animatedValue as Float
                binding.scaleLayer.scaleY = scaleAnimator.animatedValue as Float
            }
            scaleAnimator.start()
            
            launch {
                // A child of the animation coroutine, so it is cancelled along with it.
                countDown(
                    countdownSeconds,
                    onTick = { seconds ->
                        if (seconds == 0) {
                            // At zero the label leaves the layout; any other tick, such as 3,
                            // writes the seconds into it.
                            ViewUtils.gone(binding.countdownText)
                        } else {
                            binding.countdownText.text = "${seconds}s\u540e\u81ea\u52a8\u9886\u53d6"
                        }
                    },
                    onFinish = {
                        val view = binding.claimButton
                        if (view.isClickable) {
                            // Skipped when a claim is already running, because the click handler
                            // cleared isClickable.
                            view.performClick()
                        }
                    }
                )
            }
            
            // Holds the coroutine open until lifecycleScope is cancelled, so the finally block is
            // what stops the endless animator.
            try {
                awaitCancellation()
            } finally {
                scaleAnimator.cancel()
            }
        }
    }
    
    /**
     * 创建广告监听器
     */
    private fun createAdListener(): AdListener {
        return object : AdListener {
            override fun onAdShown() {
                // 发送广告展示事件
                EventReporter.trackEvent(Strings.decode("", ""))
            }
            
            /**
             * The claim button is not re-enabled here, so after a shown ad only the error path
             * makes it clickable again.
             */
            override fun onAdClosed() {
                adComponent.dismissAllowingStateLoss()
                
                markRewardClosed()
                
                // 发送广告关闭事件
                EventReporter.emitEvent(Strings.decode("", ""))
                
                lifecycleScope.launch {
                    RewardTip.getInstance().show(
                        1040,
                        resources.getDimension(R.dimen.reward_tip_offset).toInt()
                    )
                }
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
                // After the check and the report, the report's fields are stored in
                // GlobalInterstitialCache.cachedStatus, replacing any earlier entry.
                ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
                
                // 发送奖励事件
                EventReporter.reportEvent(Strings.decode("", ""))
                
                // 更新广告状态缓存
                GlobalInterstitialCache.cachedStatus = ServerTaskParams(
                    uuid, slotId, platformId, adId, price, adActivityTime
                )
            }
            
            /**
             * The only path that makes the claim button clickable again, so a failed load can be
             * retried by tapping.
             */
            override fun onAdError(adError: ApiError) {
                adComponent.dismissAllowingStateLoss()
                
                // 显示错误信息
                ToastHelper.showError("", "", ToastStyle)
                
                // 恢复点击状态
                binding.claimButton.isClickable = true
            }
        }
    }
    
    /**
     * requireActivity throws if the fragment is detached when the async block runs.
     */
    private suspend fun awaitInterstitialAdFor(): AdResult {
        return AdLoader.awaitInterstitial(requireActivity())
    }
    
    private suspend fun awaitRewardedAdFor(): AdResult {
        return AdLoader.awaitRewarded(requireActivity())
    }
}
