/*
 * Runs a launch screen that moves a progress bar through a LaunchProgress presenter, logs
 * analytics events and tries to show an ad from slot 1012 before moving on. setupScreen either
 * requests the ad or skips it. A load failure, a show failure, an ad report and the skip path all
 * end in launchMainWithDelay. That method waits 300 ms, sends a PendingIntent for a task stack
 * with MainActivity under AdPromptActivity, and finishes this screen. The presenter is reset once
 * a path is chosen and gets onDestroy when the activity dies.
 */
package app.splash

import ad.core.AdEventCallback
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdSlotManager
import analytics.EventReporter as EventTracker
import app.about.AdPromptActivity
import app.analytics.LaunchProgress
import app.analytics.ProgressCallback
import app.config.BaseViewModel as AnalyticsViewModel
import app.config.BaseScreenActivity
import app.dialog.AdGate
import app.envcheck.AdConfig
import app.error.ApiError
import app.text2.StringDecoder as Strings
import binding.SplashBinding
import events.EventNameBuilder
import adsdk.AdSdkHolder
import app.permission.WindowHelper
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.main.MainActivity

/**
 * 闪屏页（进度推进）
 * 展示开屏广告，根据回调结果跳转下一页。
 * 若广告不可用，则跳过广告直接跳转。
 */
class SplashActivity2 : BaseScreenActivity(), ProgressCallback {
    /**
     * The presenter calls this because it is built with this activity as its callback; only
     * progress reaches the bar.
     */
    override fun onProgress(progress: Int,repeatTime:Int){
        binding.progressBar.progress = progress
    }
    private val viewModel: AnalyticsViewModel by viewModels()
    override fun getScreenName(): String = Strings.decode("", "")
    override fun getAnalyticsTracker(): AnalyticsViewModel = viewModel
    /**
     * Inflated on first access, with synchronized initialisation, so every caller shares one view
     * tree.
     */
    override val binding: SplashBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SplashBinding.inflate(layoutInflater) }

    // 屏蔽返回键
    private class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }
    /**
     * Lazy, so the presenter is created at the setNeedProgress call in setupScreen, with this
     * activity as both context and progress callback.
     */
    private val presenter: LaunchProgress by lazy { LaunchProgress(this, this) }

    override fun setupScreen() {
        EventTracker.logEvent(
            EventNameBuilder.build(getScreenName(), intent.getStringExtra(Strings.decode("", "")))
        )
        AdSdkHolder.getSdk().initialize()
        AdConfig.setConfigKey(Strings.decode("", ""))
        WindowHelper.setStatusBar(this, Color.WHITE, true)
        binding.titleText.text = "" + getString(R.string.AAt236t8ttt)
        onBackPressedDispatcher.addCallback(this, BackPressCallback())
        presenter.setNeedProgress(true)
        val adUnitId = 1012
        AdSdkHolder.getSdk().initialize()
        // If either the config reports ads blocked or the gate is open, no ad is requested and the
        // else branch resets the presenter and navigates at once.
        val shouldSkipSplash = AdConfig.isAdBlocked() || AdGate.isOpen()
        if (!shouldSkipSplash) {
            EventTracker.logEvent(EventNameBuilder.build(getScreenName(), "_ad_trigger"))
            AdSlotManager.getLazyInstance().requestAds(
                slotId = adUnitId,
                listener = object : AdListener {
                    // Loading alone does not navigate; navigation waits for the show callbacks
                    // below.
                    override fun onAdLoaded(adFlyweight: AdShowable) {
                        EventTracker.logLoad(EventNameBuilder.build(getScreenName(), "_load_success"))
                        AdSlotManager.getLazyInstance().markLoaded(pageId = 1020)
                        this@SplashActivity2.lifecycleScope.launch {
                            // whenResumed holds the show until the activity is at least resumed,
                            // so an ad that loads while the screen is paused waits rather than
                            // drawing into a hidden container.
                            lifecycle.whenResumed {
                                adFlyweight.show2(this@SplashActivity2, binding.adContainer, object : AdEventCallback {
                                    override fun onAdClicked() {
                                        EventTracker.logClick(EventNameBuilder.build(getScreenName(), "_ad_click"))
                                    }
                                    override fun onAdShown() {
                                        EventTracker.logShow(EventNameBuilder.build(getScreenName(), "_ad_show"))
                                    }
                                    override fun onAdShowFailed(adError: ApiError) {
                                        EventTracker.logShow(EventNameBuilder.build(getScreenName(), "_ad_show_fail"))
                                        launchMainWithDelay()
                                    }
                                    // This callback is treated as the ad closing: it logs the
                                    // close event and then navigates.
                                    override fun onAdReported(
                                        uuid: String, slotId: Int, platformId: Int,
                                        adId: String, price: Long, adActivityTime: Long,
                                        requestId: String
                                    ) {
                                        ParamCheck.checkStrings(
                                            "", "", uuid, "", "", adId, "", "", requestId
                                        )
                                        EventTracker.logClose(EventNameBuilder.build(getScreenName(), "_ad_close"))
                                        launchMainWithDelay() // 关闭后跳转，带延迟
                                    }
                                })
                                // Runs right after show2 is called, still inside the resumed
                                // block, so the progress is reset only once the ad show has
                                // started.
                                presenter.reset()
                            }
                        }
                    }

                    // On load failure the presenter is reset before navigating, matching the skip
                    // path.
                    override fun onFailure() {
                        EventTracker.logLoad(EventNameBuilder.build(getScreenName(), "_ad_load_fail"))
                        presenter.reset()
                        launchMainWithDelay()
                    }
                },
                scope = lifecycleScope
            )
        } else {
            presenter.reset()
            launchMainWithDelay()
        }
    }

    override fun isImmersiveScreen(): Boolean = true

    // 带延迟的跳转方法
    private fun launchMainWithDelay() {
        // Launched in lifecycleScope, so if the activity is destroyed during the 300 ms delay, the
        // coroutine is cancelled and no navigation happens.
        this.lifecycleScope.launch {
            delay(300L) // 追加300ms延迟
            // 构建任务栈（MainActivity + AdPromptActivity）
            val targetDeepLink = TaskStackBuilder.create(this@SplashActivity2).apply {
                // 目标页Intent（MainActivity）
                addNextIntent(createMainIntent())
                // 辅助页Intent（AdPromptActivity）
                addNextIntent(
                    Intent(
                        this@SplashActivity2,
                        AdPromptActivity::class.java
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                )
            }

            // 构建PendingIntent
            val deepLinkPi = when {
                // Apps targeting Android 12 and above must declare a mutability flag on a
                // PendingIntent; older versions use FLAG_ONE_SHOT, which allows a single send.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> { // Android 12+（API 31）
                    targetDeepLink.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE)
                }

                else -> {
                    targetDeepLink.getPendingIntent(
                        0,
                        PendingIntent.FLAG_ONE_SHOT
                    )
                }
            }

            // 触发跳转
            try {
                // send throws CanceledException if the PendingIntent was cancelled; the error is
                // printed and finish still runs.
                deepLinkPi.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }

            // 关闭当前页
            finish()
        }
    }

    // 新任务栈启动首页，清空原有任务栈
    private fun createMainIntent(): Intent {
        // NEW_TASK together with CLEAR_TASK removes any existing task before MainActivity starts
        // as its new root.
        return Intent(
            this@SplashActivity2,
            MainActivity::class.java
        ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy so the presenter is released along with the activity.
        presenter.onDestroy()
    }
}
