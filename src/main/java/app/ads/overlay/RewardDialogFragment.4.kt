package app.ads.overlay

import ad.loader.AdSlotManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.config.AppConfigManager
import app.dialog.AdGate
import app.money.TaskManagerImpl
import events.EventNameBuilder
import app.sound.SoundWave3Instance
import app.view.setViewGone
import app.view.setViewInvisible
import app.view.setViewVisible
import ads.dialog.AdFreeChecker
import ad.core.AdShowable
import ad.core.FlyweightAd
import ad.loader.AdManager2
import com.obnelia.mobile.ui.core.R
import app.settings.ChannelManager.getChannel
import com.obnelia.mobile.ui.core.showDelayedOverlay
import app.text2.StringDecoder as Strings
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RewardDialogFragment : BaseBindingDialog<CashDialogBindings.RewardDialogBinding2>() {

    override fun getDialogTag(): String {
        return EventNameBuilder.build(
            getChannel(), "_reward_dialog"
        )
    }

    private val dialogLazy =
        lazy { RewardAdSupplier() }

    private fun getRewardDialog() = dialogLazy.value

    // Endless pulse (scale 1.0 -> 1.1 and back) on the given views
    private fun createPulseAnimator(vararg buttonViews: View): Animator {
        val animator = ValueAnimator.ofFloat(1.0f, 1.1f)
        animator.addUpdateListener { animation ->
            val scale = animation.animatedValue as Float
            for (view in buttonViews) {
                view.scaleX = scale
                view.scaleY = scale
            }
        }
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = 500
        return animator
    }

    override fun getDimAmount(): Float = 0.9f

    override fun getGravity(): Int = Gravity.TOP

    override fun getDialogWidth(): Int = -1

    override fun getDialogHeight(): Int = -1

    override fun setupContent() {
        setOutsideTouchCancelable(false)
        isCancelable = false
        val amount = AppConfigManager.adSettings.amount
        if (amount % 100 == 0) {
            binding.amountText.setTextAnimated(
                FirstTaskManager.

                zeros(
                    (amount / 100).toString().length),
                false,
            )
        } else {
            val divide: List<String> =
                (amount / 100f).toString().split(Strings.decode("", ""))
            val manager = FirstTaskManager
            binding.amountText.setTextAnimated(
                manager.

                zeros(divide[
                    0].length)
                        + "." + manager.

                zeros(divide[1].length),
                false
            )
        }
        if (amount == 12800) {
            SoundWave3Instance.play(R.raw.reward_top_sound)
        } else {
            SoundWave3Instance.play(R.raw.reward_sound)
        }

        lifecycleScope.launch {
            delay(500)
            binding.alphaView.setViewVisible()
            ValueAnimator.ofFloat(0.2f, 1f).apply {
                this.duration = 150
                addUpdateListener { animation ->
                    binding.alphaView.alpha = animation.animatedValue as Float
                }
                addListener(LogoEndListener(this@RewardDialogFragment, amount))
            }.start()
        }

        binding.confirmButton.setOnClickListener { showBtn ->
            showBtn.isClickable = false
            createPulseAnimator(binding.coinIcon).cancel()
            binding.goneView.setViewGone()
            showRewardFlow()
        }

        setOutsideTouchCancelable(false)
        isCancelable = false

    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CashDialogBindings.RewardDialogBinding2 {
        return CashDialogBindings.RewardDialogBinding2.inflate(inflater, container, false)
    }

    override fun closeAfterReward() {
        val clickPlacement =
            if ((FirstTaskManager.loadAdRecord()?.price ?: 0) > 3000000) {
                Strings.decode("", "")
            } else {
                Strings.decode("", "")
            }

        TaskManagerImpl.getTaskReporter()
            .sendStatus(clickPlacement, FirstTaskManager.cachedStatus)

        lifecycleScope.launch {
            CacheClearCoroutine()
        }

        activity?.apply { showDelayedOverlay(this) }
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    private fun showRewardFlow() {
        getRewardDialog().show(requireActivity().supportFragmentManager, Strings.decode("", ""))
        lifecycleScope.launch {
            delay(300)
            binding.rewardLayout.setViewInvisible()
        }

        when (getChannel()) {
            Strings.decode("", "") -> {
                AdConfig.EventReporter.recordEvent(
                    Strings.decode("", "")
                )
                lifecycleScope.launch {
                    val deferRewardAd = async {
                        awaitRewardedAd()
                    }
                    val deferInterstitialAd = async {
                        awaitInterstitialAd()
                    }
                    val rewardAd = deferRewardAd.await()
                    val rewardPrice =
                        rewardAd.takeIf { it is FlyweightAd }?.let { fyAd -> (fyAd as FlyweightAd).getPrice() } ?: -1

                    val interstitialAd = deferInterstitialAd.await()
                    val interstitialPrice = interstitialAd.takeIf { it is FlyweightAd }
                        ?.let { fyAd -> (fyAd as FlyweightAd).getPrice() } ?: -1
                    val standard = (AppConfigManager.config?.extraValue ?: 300) * 10000

                    if (!AdGate.isBlocked() && !AdFreeChecker.isAdFree()) {
                        AdSlotManager.getLazyInstance().reloadAd(1021)
                    }

                    when {
                        rewardPrice < standard && interstitialPrice < standard -> {
                            triggerRewardFlow(
                                2005,
                                1026
                            )
                        }

                        rewardPrice > interstitialPrice -> {
                            FirstTaskManager.level = 2005
                            val reward = rewardAd
                            activity?.let { ttContext ->
                                AdConfig.EventReporter.logEvent(
                                    Strings.decode("", "")
                                )
                                reward?.show2(ttContext, binding.rewardLayout, RewardAdCallback(this@RewardDialogFragment))

                            }
                        }

                        else -> {
                            FirstTaskManager.level = 1026
                            val reward = interstitialAd
                            activity?.let { ttContext ->
                                AdConfig.EventReporter.logEvent(
                                    Strings.decode("", "")
                                )
                                reward?.show2(ttContext, binding.rewardLayout, RewardAdCallback(this@RewardDialogFragment))

                            }

                        }
                    }
                }
            }

            Strings.decode("", "") -> {
                triggerRewardFlow(
                    adTypeSpec = 2006,
                )
            }

            Strings.decode("", "") -> {
                showInterstitialFlow()
            }

            else -> triggerRewardFlow()
        }

    }

    private suspend fun awaitRewardedAd(): AdShowable? {
        return suspendCoroutine { continuation ->
            AdSlotManager.getLazyInstance().requestAds(
                2005,
                onLoad = { ad ->
                    continuation.resume(ad)
                },
            )
        }
    }

    private suspend fun awaitInterstitialAd(): AdShowable? {
        return suspendCoroutine { continuation ->
            AdSlotManager.getLazyInstance().requestAds(
                1026,
                onLoad = { ad ->
                    continuation.resume(ad)
                },
            )
        }
    }

    private fun showInterstitialFlow(
        delayedBuild: Int = 1022,
        adTypeIfError: Int = 2001,
    ) {
        AdConfig.EventReporter.recordEvent(
            EventNameBuilder.build(getChannel(), "_reward_ad_trigger")
        )

        AdSlotManager.getLazyInstance().requestAds(
            delayedBuild,
            onLoad = RewardAdLoadListener(adTypeIfError, this@RewardDialogFragment),
            coroutineScope = lifecycleScope
        )
    }

    private fun triggerRewardFlow(
        adTypeSpec: Int = 2001,
        rewardStubSlot: Int = 1022,
    ) {
        AdConfig.EventReporter.recordEvent(
            name = EventNameBuilder.build(getChannel(), "_reward_ad_trigger")
        )
        AdSlotManager.getLazyInstance().requestAds(
            adTypeSpec,
            onLoad = RewardAdLoadListener2(rewardStubSlot, this@RewardDialogFragment),
            coroutineScope = lifecycleScope,
        )
    }
}
