/*
 * Runs the launch screen. It reads the launch intent (notification id, source, ad flag), records
 * how the app was opened, pauses 2 s when the SDK is not yet initialized, and then runs
 * setupContent. setupContent styles the progress bar, starts account, wallet and notification
 * work, and decides whether to load a splash ad. Ad results come back through AdListener objects
 * and the AdShowCallback methods here; a closed, failed or skipped ad ends in observeLifecycle or
 * finishSplash, which hands off to RedirectCoroutine once the activity is started. loadingFlow is
 * the shared switch between these paths, and mAdRequestTime and mLoadAdTriggerTime link the first
 * ad request to the delayed extra request and the later preloads.
 */
package app.splash

import ad.core.AdShowable
import ad.core.AdShowCallback
import ad.loader.AdListener
import ad.loader.AdManager2
import ad.model.AbstractMediationAdapter
import adsdk.AdSdkHolder
import ad.strategy.AdStrategyFetcher
import analytics.EventReporter
import app.account.UserSessionManager as UserInfoRepository
import app.analytics.LaunchProgress
import app.analytics.ProgressCallback
import app.analytics.ProgressController
import app.analytics.ShortcutHelper
import app.analytics.SplashAdController
import app.ads.overlay.FirstTaskManager
import app.bus.AnimatedPolicyDialogFragment
import app.bus.PolicyDialogFragment
import app.config.AppConfigManager
import app.config.BaseScreenActivity
import app.config.LifecycleScopeHelper
import app.envcheck.AdConfig
import app.error.ApiError
import app.money.TaskManagerImpl
import app.permission.AdConfig2
import app.text2.SdkInitState
import app.text2.StringDecoder as Strings
import app.ui.binding.ScreenBinding
import app.wallet.withdraw.WalletRepository
import build.BuildFlavor
import com.obnelia.mobile.ui.core.DialogHelper
import events.ForegroundNotificationService
import feature.FeatureToggle
import logging.Logger
import neo.android.ctscroge.tjb.R
import privacy.PrivacyDialogLauncher
import privacy.options.PrivacyDialogOptions
import region.RegionChecker
import region.RegionInfo
import shortcuts.ShortcutHelper as DynamicShortcuts
import shortcuts.ShortcutHelper as ShortcutsManager
import analytics.EventReporter as EventTracker
import app.permission.ViewUtils as ViewHelper
import app.permission.WindowHelper
import com.mobile.ui.recall.R as RecallR

import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ad.core.AdSession
import ad.core.ParamCheck
import logging.AdLogger
import events.EventNameBuilder
import app.dialog.HighlightTipFragment
import app.permission.ViewUtils
import com.obnelia.mobile.ui.core.channel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Builds a new HighlightTipFragment on every call, passing two results of
 * Strings.StringDecoder.decode as its arguments; as a top-level private val it is one lambda
 * shared by the whole file.
 */
private val HighlightTipFactory: () -> HighlightTipFragment = {
    HighlightTipFragment.newInstance(
        Strings.StringDecoder.decode(
            "",
            ""
        ), Strings.StringDecoder.decode("", "")
    )
}

/**
 * 启动页面
 */
open class SplashActivity : BaseScreenActivity(), AdShowCallback, ProgressCallback {

    /**
     * Holds the ad from the main splash request or from AdLoadCallback; showSplashAd's deferred
     * callback and SplashStateCollector read it later, so it stays null until a load succeeds and
     * its readers use safe calls.
     */
    private var splashAd: AdShowable? = null
    /**
     * Inflated on first access under a lock, so whichever caller touches it first creates the
     * single instance used for the activity's lifetime.
     */
    override val binding: ScreenBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ScreenBinding.inflate(layoutInflater)
    }
    /**
     * Slot for the main splash request, fixed on first read. With showAdEnabledFlag set it is 1014
     * when DialogHelper.channel equals the decoded value and 1010 otherwise; without the flag it
     * is 1012 for a cold start and 1011 for a warm one. Example: flag off and isCold false gives
     * 1011. showSplashAd and isPackageValid treat 1010 and 1014 as the splash slots.
     */
    val adResultCode: Int by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        if (getAnalyticsTracker().showAdEnabledFlag) {
            if (DialogHelper.channel == Strings.decode("", "")) 1014 else 1010
        } else {
            if (getAnalyticsTracker().isCold) 1012 else 1011
        }
    }
    // 额外开屏广告请求使用的广告位
    val extraSlotId: Int by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        1013
    }
    /**
     * Read from the launch intent once; a missing extra counts as true, and the value feeds
     * shouldShowSplashAd and isLoadingVisible.
     */
    val showAdEnabled by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
          intent.getBooleanExtra(Strings.decode("", ""), true) // 是否显示广告
    }
    /**
     * While this is true, the setupViews collector hides progressLabel; observeLifecycle
     * collectors request permissions and finish the splash when they read false. As a StateFlow it
     * replays its current value to each new collector and skips repeated equal values.
     */
    val loadingFlow: MutableStateFlow<Boolean> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MutableStateFlow(false)
    }
    val fromSource: String? by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // 分发来源
        intent.getStringExtra(Strings.decode("", ""))
    }
    /**
     * 0 means the launch did not come from a notification; any other value is cancelled in
     * setupViews and turns on the recall styling in setupContent.
     */
    val notificationId by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        intent.getIntExtra(Strings.decode("", ""), 0) // 通知id
    }
    val regionInfo: RegionInfo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RegionInfo()
    }
    /**
     * Built through the open createHelperOf, so a subclass can swap the progress controller;
     * onDestroy reads it, which creates it at that point if nothing did earlier.
     */
    private val progressHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createHelperOf()
    }
    /**
     * Each activity keeps one instance of each dialog fragment, handed out unchanged by the
     * companion getters.
     */
    private val privacyDialogFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PolicyDialogFragment()
    }

    private val transition by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AnimatedPolicyDialogFragment()
    }

    /**
     * Alias used by collectWhenStarted; it returns the same lazily built progressHelper, not a new
     * controller.
     */
    private val splashHelper get() = progressHelper
    private var adClicked = false
    fun setAdClicked(clicked: Boolean) {
        adClicked = clicked
    }

    private var isShow = false // 保证 initOnce 只执行一次
    /**
     * Ten-second window shared by waitMinDisplayTime and reportAppForeground, measured with
     * SystemClock.elapsedRealtime, so wall-clock changes do not affect it.
     */
    private val TIMEOUT = 10 * 1000L

    private var mLoadAdTriggerTime = 0L // 额外广告请求的触发时间
    /**
     * Set by loadSplashAd just before the main request, and waitMinDisplayTime measures the extra
     * request's delay from it. If loadSplashAd never ran it stays 0, and the measured span becomes
     * the time since boot.
     */
    private var mAdRequestTime = 0L
    /**
     * Prefix for ad event names: a decoded tag when fromSource equals a decoded value, otherwise
     * the screen name.
     */
    val sourceTag: String
        get() = if (fromSource == Strings.decode("", "")) Strings.decode("", "") else screenName

    /**
     * Chooses its decode input with the same branch order as adResultCode: showAdEnabledFlag
     * first, then isCold.
     */
    override fun getScreenName(): String = Strings.decode(
            if (getAnalyticsTracker().showAdEnabledFlag) "" else if (getAnalyticsTracker().isCold) "" else "",
            ""
        )
    /**
     * Activity-scoped ViewModel from viewModels(), so it survives configuration changes; every
     * getAnalyticsTracker() call returns this same instance.
     */
    private val trackerViewModel: SplashAdController by viewModels()
    override fun getAnalyticsTracker(): SplashAdController = trackerViewModel

    /**
     * Open so a subclass can turn off the notification recall styling and the content fade-in in
     * setupContent; true here.
     */
    open val isBannerEnabled: Boolean
        get() = true

    /**
     * Wiring runs in a fixed order: immersive window and hidden navigation, notification
     * cancellation and reporting, the loading-label collector, the delayed initOnce, launch-source
     * attribution, then the consent coroutines and a back handler. The launched coroutines run
     * concurrently on lifecycleScope.
     */
    override fun setupViews() {
        WindowHelper.show(this, true)
        FeatureToggle.enabled = false
        val decorView = window.decorView
        // OR-ing keeps the flags already set on the decor view and adds navigation hiding instead
        // of replacing them.
        val uiOptions =
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        decorView.systemUiVisibility = uiOptions
        Logger.tag(Strings.decode("", "")).d("referNotificationId:${notificationId}, distribution:${fromSource}")
        // Only a notification launch carries a non-zero id. The notification is cancelled and two
        // events are sent, one suffixed with fromSource and one without; a null fromSource makes
        // the first name end in "null".
        if (notificationId != 0) {
            Logger.tag(Strings.decode("", "")).d("launcher cancel:$notificationId")
            NotificationManagerCompat.from(this).cancel(notificationId)
            EventReporter.report("${screenName}_click_notification_$fromSource")
            EventReporter.report("${screenName}_click_notification")
        }
        lifecycleScope.launch {
            // Collects until the activity is destroyed; true makes progressLabel INVISIBLE, which
            // keeps its layout space, and false makes it visible again.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                loadingFlow.collect { loading ->
                    binding.progressLabel.visibility = if (loading) View.INVISIBLE else View.VISIBLE
                }
            }
        }

        // SDK 未就绪时先等待 2 秒再初始化
        lifecycleScope.launch {
            // The check happens once: with the SDK ready initOnce runs at once, otherwise it runs
            // after the fixed 2 s pause whether or not initialization has finished by then.
            if (!SdkInitState.initialized.value) {
                delay(2000L)
            }
            initOnce()
        }
        // Attribution takes the first match: a vendor-store referrer, then an explicit fromSource
        // extra, then a cold start. A warm start with no source sets no launch source, and each
        // other path calls setAction before setting AdConfig's launch source.
        if (ShortcutHelper.isFromVendorReferrer(referrer)) {
            EventReporter.report("${screenName}_from_market")
            AdSdkHolder.getInstance().setAction()
            AdConfig.setLaunchSource(Strings.decode("", ""))
        } else if (fromSource != null) {
            EventReporter.report("${screenName}_from_$fromSource")
            AdSdkHolder.getInstance().setAction()
            AdConfig.setLaunchSource(fromSource)
        } else if (getAnalyticsTracker().isCold) {
            AdSdkHolder.getInstance().setAction()
            AdConfig.setLaunchSource(Strings.decode("", ""))
        }
        // 隐私同意流程：按阶段弹出协议弹窗；SDK 初始化完成后记录同意并初始化
        lifecycleScope.launch {
            // collect on a StateFlow never completes by itself, so this collector lives until
            // lifecycleScope is cancelled at destroy, alongside the separate ConsentCollectionLoop
            // below.
            getAnalyticsTracker().stateFlow.collect(LaunchEventCollector(this@SplashActivity))
        }
        lifecycleScope.launch {
            ConsentCollectionLoop(this@SplashActivity).run()
        }
        // The callback is enabled with an empty body, so Back presses are consumed and the
        // activity is not finished by them.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
    }
    /**
     * Empty hook for subclasses; see initOnce for when it is reached.
     */
    open fun onInitDone() {}
    /**
     * isShow turns later calls into no-ops. After fetchConfig, each emission of the tracker's
     * loading flow runs setupContent again, so content setup and the ad decision repeat per
     * emission. repeatOnLifecycle suspends until the lifecycle is destroyed, so onInitDone is not
     * reached while the activity is alive.
     */
    internal suspend fun initOnce() {
        if (!isShow) {
            isShow = true
            AppConfigManager.fetchConfig()
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                getAnalyticsTracker().getLoadingFlow().collect {
                    setupContent()
                }
            }
            onInitDone()
        }
    }
    /**
     * Called by the progress controller. When a recall branch in setupContent has set
     * progressText, progress 40 shows that text followed by " 40%". Otherwise the label uses a
     * string resource, the alternative one under the same ad-free-channel and no-shortcut check as
     * adjustLayoutForNonSpecialRegion.
     */
    override fun onProgress(progress: Int, repeatTimes: Int) {
        binding.progressBar.setProgress(progress)
        if (progressText.isNotEmpty()) {
            binding.progressLabel.setText("$progressText $progress%")
        } else {
            if (AdConfig2.isAdFreeChannel() && !ShortcutsManager.isSupported()) {
                binding.progressLabel.setText(getString(R.string.splash_progress_alt, progress))
            } else {
                binding.progressLabel.setText(getString(R.string.splash_progress, progress))
            }
        }
    }


    open fun onSplashStart() {
    }
    open fun onSplashEnd() {
    }
    /**
     * Only slots 1010 and 1014 with a loaded ad go through UserInfoRepository.prepareSplash. Its
     * callback waits in waitMinDisplayTime and then shows the splashAd field, with this activity
     * as the show callback. A null ad or any other slot just waits and then calls reportStartup.
     */
    fun showSplashAd(adFlyweight: AdShowable? = null){
        if (adResultCode == 1010 ||  adResultCode == 1014){
            if (adFlyweight != null) {
                UserInfoRepository.prepareSplash(
                    FirstTaskManager.slotConfig,
                    adFlyweight is AbstractMediationAdapter
                ){
                    waitMinDisplayTime {
                        // This reads the field, not adFlyweight: loadSplashAd sets the field from
                        // a lifecycleScope coroutine, and if it is still null here nothing is
                        // shown.
                        splashAd?.let {
                            it.setAdShowCallback(this@SplashActivity)
                            it.showAd(binding.adContainer)
                        }
                    }
                }
            }else{
                waitMinDisplayTime {
                    reportStartup()
                }
            }
        }else{
            waitMinDisplayTime {
                reportStartup()
            }
        }
    }

    /**
     * Both the main splash ad and the extra ad from waitMinDisplayTime register this activity, so
     * these callbacks serve both; each event name starts with sourceTag.
     */
    override fun onAdClicked() {
        EventReporter.reportAdClick("${sourceTag}_splash_ad_click")
    }

    /**
     * disableSplashAd is called here, in onAdError and in loadSplashAd's failure path, so a shown,
     * failed or unavailable ad all reach the tracker the same way.
     */
    override fun onAdShown() {
        getAnalyticsTracker().disableSplashAd()
        TaskManagerImpl.incrementCountC() // 计数
        EventReporter.reportAdShow("${sourceTag}_splash_ad_show")
    }

    /**
     * An error shows nothing further and only hands over to observeLifecycle, which finishes once
     * loadingFlow is false.
     */
    override fun onAdError(adError: ApiError) {
        getAnalyticsTracker().disableSplashAd()
        observeLifecycle()
    }

    override fun onAdClosed(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        // Hides the ad container before reporting; observeLifecycle then waits for loadingFlow to
        // be false before finishing.
        ViewHelper.setGone(binding.adContainer)
        EventReporter.reportAdClose("${sourceTag}_splash_ad_close")
        observeLifecycle()
    }

    /**
     * Default factory for progressHelper. LaunchProgress receives this activity for both
     * parameters, and the activity implements ProgressCallback, whose onProgress updates the bar.
     */
    open fun createHelperOf(): ProgressController {
        return LaunchProgress(this, this)
    }

    /**
     * When isLoadingVisible(showAdEnabled) is true, an extra splash ad is requested after a delay,
     * and endCallback runs only if that request fails. A successful extra ad is shown with this
     * activity's callbacks, so the flow continues in onAdClosed or onAdError. Otherwise
     * loadingFlow is set to false first, which releases any observeLifecycle collector, and
     * endCallback runs at once.
     */
    private fun waitMinDisplayTime(endCallback: () -> Unit) {
        if (getAnalyticsTracker().isLoadingVisible(showAdEnabled)) {
            lifecycleScope.launch() {
                val now = SystemClock.elapsedRealtime()
                val remainingTimeForSecondRequest =
                    TIMEOUT - (now - mAdRequestTime) // 计算从第一次请求到现在的剩余时间
                // The delay fills out the 10 s since the first request but is never under 2 s.
                // Example: first request at 1 000 ms and now 4 000 ms gives 10 000 − 3 000 = 7 000
                // ms; now 10 000 ms gives 1 000 ms, raised to 2 000 ms. With mAdRequestTime still
                // 0 on a device up more than 8 s, the result is the 2 000 ms floor.
                val delayForSecondRequest = remainingTimeForSecondRequest.coerceAtLeast(2000L)
                // 延时发起第二次请求

                delay(delayForSecondRequest)
                EventReporter.reportAdTrigger("${sourceTag}_extra_splash_ad_trigger")
                // reportAppForeground measures its own remaining wait from this value.
                mLoadAdTriggerTime = SystemClock.elapsedRealtime() // 更新触发时间为第二次请求触发时间
                AdManager2.getInstance().requestAds(
                    extraSlotId,
                    listener = object : AdListener {
                        override fun onSuccess(adFlyweight: AdShowable) {
                            adFlyweight.setAdShowCallback(this@SplashActivity)
                            adFlyweight.showAd(binding.adContainer)
                        }
                        override fun onFailure() {
                            endCallback()
                        }
                    },
                    scope = lifecycleScope
                )
            }
        } else {
            loadingFlow.value = false
            endCallback.invoke()
        }
    }

    /**
     * 加载开屏广告
     */
    private fun loadSplashAd() {
        // 记录第一次的广告请求时间
        mAdRequestTime = SystemClock.elapsedRealtime()
        // Main request for adResultCode, scoped to lifecycleScope. On success the load is
        // reported, slot 1020 is preloaded when dynamic shortcuts are supported and fromSource
        // matches a decoded value, and the ad is stored and shown. On failure the progress resets,
        // the splash ad is disabled and showSplashAd() runs with no ad, while observeLifecycle
        // waits to finish.
        AdManager2.getInstance().requestAds(adResultCode, listener = object : AdListener {
            override fun onSuccess(adFlyweight: AdShowable) {
                EventReporter.reportAdLoad("${sourceTag}_splash_ad_load_success")
                if (DynamicShortcuts.isSupported() && Strings.decode("", "") == fromSource) {
                    AdManager2.getInstance().preloadAd(1020)
                }
                lifecycleScope.launch {
                    this@SplashActivity.splashAd = adFlyweight
                }
                // 展示广告
                showSplashAd(adFlyweight)
            }

            override fun onFailure() {
                EventReporter.reportAdLoad("${sourceTag}_splash_ad_load_fail")
                progressHelper.reset()
                getAnalyticsTracker().disableSplashAd()
                // With no ad, showSplashAd goes through waitMinDisplayTime to reportStartup, which
                // can still make the delayed extra request when isLoadingVisible is true.
                showSplashAd()
                observeLifecycle()
            }
        }, scope = lifecycleScope)
    }

    /**
     * Its only effect is preloading slot 1021, and only for an ad-free channel without shortcut
     * support outside a special region.
     */
    internal fun reportStartup() {
        // 检查渠道和地区，决定是否预加载
        if (AdConfig2.isAdFreeChannel() && !ShortcutsManager.isSupported() && !RegionChecker.isSpecialRegion()) {
            AdManager2.getInstance().preloadAd(1021)
        }
    }

    /**
     * Runs from finishSplash each time the activity reaches STARTED. Preloads happen only for
     * novice users outside special regions and without shortcut support. On the matching channel,
     * slots 1026 and 2005 are preloaded after the rest of the 10 s window since the extra request
     * was triggered; on other channels, slot 2001 is preloaded at once.
     */
    open fun reportAppForeground() {
        if (!ShortcutsManager.isSupported() && !RegionChecker.isSpecialRegion()
            && FirstTaskManager.isNovice
        ) {
            if (DialogHelper.channel == Strings.decode("", "")) {
                val processLifecycleOwner = ProcessLifecycleOwner.get()
                // The scope comes from LifecycleScopeHelper built on ProcessLifecycleOwner, not
                // from this activity's lifecycleScope.
                LifecycleScopeHelper.lifecycleScope("", "", processLifecycleOwner, processLifecycleOwner).launch() {
                    // 计算从额外广告请求触发到现在的剩余时间
                    val remainingTimeToDouble =
                        (TIMEOUT - (SystemClock.elapsedRealtime() - mLoadAdTriggerTime)).coerceAtLeast(0L)
                    // Example: trigger at 5 000 ms and now 9 000 ms gives a 6 000 ms wait. If the
                    // trigger was 12 s ago, or mLoadAdTriggerTime is still 0 on a device up more
                    // than 10 s, coerceAtLeast(0) turns the negative result into no wait.
                    delay(remainingTimeToDouble)
                    AdManager2.getInstance().preloadAd(1026)
                    AdManager2.getInstance().preloadAd(2005)
                }
            } else {
                AdManager2.getInstance().preloadAd(2001)
            }
        }
    }

    /**
     * Preloads slot 1023; isPackageValid calls it for the matching channel on the first package
     * with a splash slot.
     */
    fun reportPermissionCheck() {
        AdManager2.getInstance().preloadAd(1023)
    }
    /**
     * setAction is called both before and after the log of needsPermissionRequest. The permissions
     * array is then requested with code 1001, and nothing is requested when the check is false.
     */
    internal fun requestPermissions() {
        val logger = Logger.tag(Strings.decode("", ""))
        AdSdkHolder.getInstance().setAction()
        logger.i(AdConfig.needsPermissionRequest().toString())
        AdSdkHolder.getInstance().setAction()
        if (AdConfig.needsPermissionRequest()) {
            ActivityCompat.requestPermissions(this, permissions, 1001)
        }
    }

    /**
     * Each read builds a new service object; startNotificationService uses only its class for the
     * Intent, so a subclass can override this to start another service.
     */
    open val notificationService: Service
        get() = ForegroundNotificationService()

    /**
     * On API 26 and later the service is started as a foreground service, which the platform
     * expects to call startForeground shortly after starting; older releases use plain
     * startService. Each path sends its own event.
     */
    open fun startNotificationService() {
        val serviceIntent = Intent(this, notificationService.javaClass)
        // 适配 26 或以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger.tag(Strings.decode("", "")).d(Strings.decode("", ""))
            Logger.tag(Strings.decode("", "")).d(Strings.decode("", ""))
            EventReporter.report("${screenName}_start_foreground_service")
            startForegroundService(serviceIntent)
        } else {
            Logger.tag(Strings.decode("", "")).d(Strings.decode("", ""))
            EventReporter.report("${screenName}_start_service")
            startService(serviceIntent)
        }
    }

    var isSplashVisible = false
    /**
     * Set by the notification recall branches in setupContent; when non-empty, onProgress puts it
     * before the percentage.
     */
    var progressText = ""
    /**
     * Becomes true on the first finishSplash call and is not cleared in this class.
     */
    var isFinished: Boolean = false

    open fun onResumeHook() {
    }

    /**
     * Marks the splash finished and reports it, then waits 200 ms and for STARTED. The block
     * re-runs each time the activity re-enters STARTED, so a stop and restart repeats
     * reportAppForeground and RedirectCoroutine. Each call of this method launches its own
     * coroutine.
     */
    open fun finishSplash() {
        isFinished = true
        EventReporter.report("${screenName}_end")
        lifecycleScope.launch {
            delay(200)
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                reportAppForeground()
                // 跳转首页并结束启动页
                RedirectCoroutine(this@SplashActivity).invoke(this)
            }
        }
    }

    /**
     * Runs once per emission of the tracker's loading flow. With privacy agreed and shortcuts
     * unsupported it styles the bar, applies recall styling and the fade-in, and starts account,
     * wallet, notification-service and tracker work; otherwise it only styles the bar. Either way
     * it then loads a splash ad or finishes the splash.
     */
    internal fun setupContent() {
        Logger.tag(Strings.decode("", "")).d(Strings.decode("", ""))
        AdSdkHolder.getInstance().setAction()
        if (AdConfig.isPrivacyAgreed() && !ShortcutsManager.isSupported()) {
            adjustLayoutForNonSpecialRegion()
            if (isBannerEnabled) {
                // 从通知进入时，按来源切换召回样式
                if (notificationId != 0) {
                    if (fromSource?.contains(Strings.decode("", "")) == true) {
                        binding.logoImage.setImageResource(RecallR.drawable.recall_logo)
                        ViewHelper.setGone(binding.logoContainer)
                        binding.progressBar.setColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressBar.setTrackColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressBar.setBackgroundColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressLabel.setTextColor(Color.parseColor(Strings.decode("", "")))
                        progressText = Strings.decode("", "")
                    } else if (fromSource?.contains(Strings.decode("", "")) == true
                        || fromSource?.contains(Strings.decode("", "")) == true
                    ) {
                        binding.logoImage.setBackgroundResource(RecallR.drawable.recall_banner_first)
                        // Clears the foreground image so only the background banner set just above
                        // shows; the later banner branches do the same.
                        binding.logoImage.setImageResource(0)
                        ViewHelper.setGone(binding.logoContainer)
                        binding.progressBar.setColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressBar.setTrackColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressBar.setBackgroundColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressLabel.setTextColor(Color.parseColor(Strings.decode("", "")))
                        progressText = Strings.decode("", "")
                    } else if (fromSource?.contains(Strings.decode("", "")) == true) {
                        binding.logoImage.setBackgroundResource(RecallR.drawable.recall_banner_second)
                        binding.logoImage.setImageResource(0)
                        ViewHelper.setGone(binding.logoContainer)
                        binding.progressBar.setColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressBar.setTrackColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressBar.setBackgroundColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressLabel.setTextColor(Color.parseColor(Strings.decode("", "")))
                        progressText = Strings.decode("", "")
                    } else if (fromSource?.contains(Strings.decode("", "")) == true
                        || fromSource?.contains(Strings.decode("", "")) == true
                    ) {
                        binding.logoImage.setBackgroundResource(RecallR.drawable.recall_banner_third)
                        binding.logoImage.setImageResource(0)
                        ViewHelper.setGone(binding.logoContainer)
                        binding.progressBar.setColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressBar.setTrackColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressBar.setBackgroundColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressLabel.setTextColor(Color.parseColor(Strings.decode("", "")))
                        progressText = Strings.decode("", "")
                    } else if (fromSource?.contains(Strings.decode("", "")) == true
                        || fromSource?.contains(Strings.decode("", "")) == true
                    ) {
                        binding.logoImage.setBackgroundResource(RecallR.drawable.recall_banner_third)
                        binding.logoImage.setImageResource(0)
                        ViewHelper.setGone(binding.logoContainer)
                        binding.progressBar.setColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressBar.setTrackColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressBar.setBackgroundColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressLabel.setTextColor(Color.parseColor(Strings.decode("", "")))
                        progressText = Strings.decode("", "")
                    } else if (fromSource?.contains(Strings.decode("", "")) == true
                        || fromSource?.contains(Strings.decode("", "")) == true
                        || fromSource?.contains(Strings.decode("", "")) == true
                    ) {
                        binding.logoImage.setBackgroundResource(RecallR.drawable.recall_banner_fourth)
                        binding.logoImage.setImageResource(0)
                        ViewHelper.setGone(binding.logoContainer)
                        binding.progressBar.setColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressBar.setTrackColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressBar.setBackgroundColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressLabel.setTextColor(Color.parseColor(Strings.decode("", "")))
                        // Inside this branch, two more contains checks choose progressText, with a
                        // further decoded value as the fallback.
                        progressText = if (fromSource?.contains(Strings.decode("", "")) == true) {
                            Strings.decode("", "")
                        } else if (fromSource?.contains(Strings.decode("", "")) == true) {
                            Strings.decode("", "")
                        } else {
                            Strings.decode("", "")
                        }
                    } else if (fromSource?.contains(Strings.decode("", "")) == true
                        || fromSource?.contains(Strings.decode("", "")) == true
                    ) {
                        binding.logoImage.setBackgroundResource(RecallR.drawable.recall_banner_fifth)
                        binding.logoImage.setImageResource(0)
                        ViewHelper.setGone(binding.logoContainer)
                        binding.progressBar.setColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressBar.setTrackColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressBar.setBackgroundColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressLabel.setTextColor(Color.parseColor(Strings.decode("", "")))
                        progressText = Strings.decode("", "")
                    } else if (fromSource?.contains(Strings.decode("", "")) == true
                        || fromSource?.contains(Strings.decode("", "")) == true
                    ) {
                        binding.logoImage.setBackgroundResource(RecallR.drawable.recall_banner_sixth)
                        binding.logoImage.setImageResource(0)
                        ViewHelper.setGone(binding.logoContainer)
                        binding.progressBar.setColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressBar.setTrackColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressBar.setBackgroundColor(Color.parseColor(Strings.decode("", "")))
                        binding.progressLabel.setTextColor(Color.parseColor(Strings.decode("", "")))
                        progressText = Strings.decode("", "")
                    }
                }
                // Fades splashContent to full opacity over 400 ms whenever isBannerEnabled is
                // true, with or without a notification.
                ViewCompat.animate(binding.splashContent).alpha(1.0f).setDuration(400L).start()
            }

            TaskManagerImpl.counter
            FirstTaskManager.start()
            UserInfoRepository.refresh(lifecycleScope, null)

            WalletRepository.sync()
            // The notification service starts only when the build flavor differs from a decoded
            // value.
            if (BuildFlavor.value() != Strings.decode("", "")) {
                startNotificationService()
            }
            EventTracker.register(this.application)
        } else {
            adjustLayoutForNonSpecialRegion()
        }
        // For a warm start without showAdEnabledFlag (slot 1011) the ad loads directly. Otherwise
        // AdStrategyFetcher runs first, and loadSplashAd follows on both its success and failure
        // callbacks, with the outcome reported under screenName. When no ad should show, flagged
        // or cold launches still fetch the strategy with empty callbacks, and the splash finishes.
        if (getAnalyticsTracker().shouldShowSplashAd(showAdEnabled)) {
            EventReporter.reportAdTrigger("${sourceTag}_splash_ad_trigger")
            if (!getAnalyticsTracker().showAdEnabledFlag && !getAnalyticsTracker().isCold) {
                loadSplashAd()
            } else {
                AdStrategyFetcher.fetchStrategy({
                    EventReporter.reportAdTrigger("${screenName}_ad_strategy_success")
                    loadSplashAd()
                }, {
                    EventReporter.reportAdTrigger("${screenName}_ad_strategy_failed")
                    loadSplashAd()
                }
                )
            }
        } else {
            if (getAnalyticsTracker().showAdEnabledFlag || getAnalyticsTracker().isCold) {
                AdStrategyFetcher.fetchStrategy({}, {})
            }
            finishSplash()
        }
    }

    /**
     * Picks the alternative or standard bar dimensions and colours with the same ad-free-channel
     * and no-shortcut check used by onProgress and reportStartup. It then shows the bar, sets its
     * maximum from progressHelper and turns progress on. Both setupContent branches call it before
     * the ad decision.
     */
    private fun adjustLayoutForNonSpecialRegion() {
        if (AdConfig2.isAdFreeChannel() && !ShortcutsManager.isSupported()) {
            // 调整进度条高度
            val params = binding.progressBar.layoutParams
            params.height = resources.getDimension(R.dimen.splash_progress_height_alt).toInt()
            binding.progressBar.setLayoutParams(params)
            binding.progressBar.setColor(resources.getColor(R.color.splash_progress_color_alt))
            binding.progressBar.setTrackColor(resources.getColor(R.color.splash_progress_track_alt))
            binding.progressBar.setStrokeWidth(resources.getDimension(R.dimen.splash_progress_stroke_alt))
            binding.progressBar.setGradient(
                resources.getColor(R.color.splash_progress_start_alt),
                resources.getColor(R.color.splash_progress_end_alt)
            )
        } else {
            val params = binding.progressBar.layoutParams
            params.height = resources.getDimension(R.dimen.splash_progress_height).toInt()
            binding.progressBar.setLayoutParams(params)
            binding.progressBar.setColor(resources.getColor(R.color.splash_progress_color))
            binding.progressBar.setTrackColor(resources.getColor(R.color.splash_progress_track))
            binding.progressBar.setStrokeWidth(resources.getDimension(R.dimen.splash_progress_stroke))
            binding.progressBar.setGradient(
                resources.getColor(R.color.splash_progress_start),
                resources.getColor(R.color.splash_progress_end)
            )
        }
        ViewHelper.show(binding.progressBar)
        binding.progressBar.setMax(progressHelper.maxProgress)
        progressHelper.setNeedProgress(true)
    }

    /**
     * Shows splashLogo on the matching channel, then collects loadingFlow. Because the StateFlow
     * replays its value, an already-false state requests permissions and runs finishSplash at
     * once; otherwise that happens on the next false. Each call adds its own collector, and it is
     * called from onAdError, onAdClosed and loadSplashAd's failure path.
     */
    private fun observeLifecycle() {
        if (Strings.decode("", "") == DialogHelper.channel) {
            ViewHelper.show(binding.splashLogo)
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                loadingFlow.collect { loading ->
                    if (!loading) {
                        requestPermissions()
                        finishSplash()
                    }
                }
            }
        }
    }

    // 根据包名、广告位和渠道判断是否通过检查
    fun isPackageValid(): Boolean {
        // Three package names decoded at call time; packages[0] is the first package in the checks
        // below.
        val packages = listOf(Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""))
        val isFirstPackage = packageName == packages[0]
        val isSecondPackage = packageName == packages[1]
        val isThirdPackage = packageName == packages[2]
        val isSplashSlot = adResultCode == 1010 || adResultCode == 1014
        val isOtherPackage = !isSecondPackage && !isThirdPackage && !isFirstPackage
        val isSplashSlotElsewhere = isSplashSlot && !isFirstPackage
        val isOtherSlotOnFirst = !isSplashSlot && isFirstPackage
        val isChannel = DialogHelper.channel == Strings.decode("", "")
        // For the matching channel, the first package with a splash slot also preloads slot 1023
        // as a side effect of this check.
        if (isChannel && isFirstPackage && isSplashSlot) {
            reportPermissionCheck()
        }
        // On the matching channel the result is false only for the first package with slot 1010 or
        // 1014, or for the second or third package with a non-splash slot; packages[1] with 1011
        // gives false. On other channels && binds tighter than ||, so packages[1] with 1011 gives
        // false and with 1010 gives true.
        return if (isChannel) {
            isOtherPackage || isSplashSlotElsewhere || isOtherSlotOnFirst
        } else {
            !isSecondPackage && !isThirdPackage || isSplashSlot
        }
    }

    // 按厂商或型号匹配特定设备
    fun isSpecialDevice(): Boolean {
        // True when Build.MANUFACTURER equals either of two decoded names ignoring case, or when
        // Build.MODEL contains a third decoded value ignoring case.
        val manufacturer = Build.MANUFACTURER
        return Strings.decode("", "").equals(manufacturer, ignoreCase = true)
                || Strings.decode("", "").equals(manufacturer, ignoreCase = true)
                || Build.MODEL.contains(Strings.decode("", ""), ignoreCase = true)
    }

    /**
     * Opens the dialog through PrivacyDialogLauncher with showConsent off, passing this activity
     * both as host and as the third argument.
     */
    open fun showPrivacyDialog() {
        val options = PrivacyDialogOptions()
        options.showConsent = false
        PrivacyDialogLauncher.show(this, options, this)
    }

    /**
     * super.onDestroy runs first, then progressHelper is torn down and UserInfoRepository is
     * released.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressHelper.onDestroy()
        UserInfoRepository.release()
    }

    /**
     * Only request code 111 is handled here. Only the first result decides, and an empty result
     * array counts as denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            111 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.tag(Strings.decode("", "")).d(Strings.decode("", ""))
                EventReporter.report("${screenName}_granted_notification_permission")
            } else {
                Logger.tag(Strings.decode("", "")).d(Strings.decode("", ""))
                EventReporter.report("${screenName}_denied_notification_permission")
            }
        }
    }

    /**
     * Decoded during construction, because property initializers run with the instance;
     * requestPermissions passes it to ActivityCompat.
     */
    private val permissions = arrayOf(Strings.decode("", ""))

    /**
     * Expose the private dialog fragments and setupContent to code outside the class; each getter
     * returns that activity's own lazily created fragment.
     */
    companion object {
        fun getPolicyDialogOf(splash: SplashActivity): PolicyDialogFragment = splash.privacyDialogFragment

        fun getPreferencesOf(splash: SplashActivity): AnimatedPolicyDialogFragment = splash.transition

        fun setupContentOf(splash: SplashActivity) = splash.setupContent()
    }

    /**
     * Records an extra-splash load result and then calls onFinished. Success stores the ad in
     * splashAd and sets loadingFlow to true. Failure sets loadingFlow to false, which lets
     * observeLifecycle collectors request permissions and finish.
     */
    private class AdLoadCallback(
        private val activity: SplashActivity,
        private val onFinished: () -> Unit,
    ) : AdListener {
        override fun onSplashAdLoaded(adFlyweight: AdShowable) {
            val suffix = "_extra_splash_ad_load_success"
            EventReporter.logEvent(EventNameBuilder.build(activity.sourceTag, suffix))
            activity.splashAd = adFlyweight
            activity.loadingFlow.value = true
            onFinished()
        }

        override fun onFailure() {
            val suffix = "_extra_splash_ad_load_fail"
            EventReporter.logEvent(EventNameBuilder.build(activity.sourceTag, suffix))
            activity.loadingFlow.value = false
            onFinished()
        }
    }

    /**
     * Reacts to an extra-splash state. true shows adView and plays splashAd through show2 with its
     * own listener; if splashAd is null, adView shows but nothing plays. false hides the loading
     * view and finishes the splash, and null is only logged.
     */
    internal class SplashStateCollector(
        private val activity: SplashActivity,
    ) : FlowCollector<Boolean?> {
        override suspend fun emit(value: Boolean?) {
            AdLogger.Logger.LogFactory.getLogger(
                Strings.StringDecoder.decode("", "")
            ).log("extraSplashState:$value")
            if (value == true) {
                ViewUtils.show(activity.binding.adView)
                activity.splashAd?.show2(
                    activity,
                    activity.binding.adView,
                    object : AdInteractionListener {
                        override fun onAdShown() {
                            EventReporter.trackEvent(EventNameBuilder.build(activity.sourceTag, "_extra_splash_ad_click"))
                            // Marks the activity's adClicked flag after reporting.
                            activity.setAdClicked(true)
                        }

                        // Hides the ad container and loading view. For an AdSession ad, the field
                        // is read again after 5 s on lifecycleScope, so the close is dropped if
                        // the activity is destroyed first.
                        override fun onAdClosed() {
                            ViewUtils.setGone(activity.binding.adContainer)
                            ViewUtils.setGone(activity.binding.loadingView)
                            EventReporter.recordEvent(EventNameBuilder.build(activity.sourceTag, "_extra_splash_ad_show"))
                            if (activity.splashAd is AdSession) {
                                // Close the session five seconds after it is shown
                                activity.lifecycleScope.launch {
                                    delay(5000L)
                                    (activity.splashAd as AdSession?)?.close()
                                }
                            }
                        }

                        // An error ends the splash directly through finishSplash, without waiting
                        // on loadingFlow.
                        override fun onAdError(adError: ApiError) {
                            ViewUtils.setGone(activity.binding.loadingView)
                            activity.finishSplash()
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
                            // Only the string identifiers from the report are passed to
                            // ParamCheck.checkStrings, before adView is hidden and the splash
                            // finishes.
                            ParamCheck.checkStrings(
                                "",
                                "",
                                uuid,
                                "",
                                "",
                                adId,
                                "",
                                "",
                                requestId
                            )
                            ViewUtils.setGone(activity.binding.adView)
                            EventReporter.sendEvent(
                                EventNameBuilder.build(
                                    activity.sourceTag,
                                    "_extra_splash_ad_close"
                                )
                            )
                            activity.finishSplash()
                        }
                    }
                )
            } else if (value == false) {
                ViewUtils.setGone(activity.binding.loadingView)
                activity.finishSplash()
            }
        }
    }

    /**
     * Waits for CREATED on the matching channel and for STARTED otherwise. The block re-runs
     * whenever the lifecycle re-enters that state, so after a stop and restart under STARTED the
     * container fades in again, splashHelper restarts and the ad is shown again.
     */
    private suspend fun collectWhenStarted(adFlyweight: AdShowable) {
        val lifecycleState = if (channel == Strings.StringDecoder.decode("", ""))
            Lifecycle.State.CREATED
        else
            Lifecycle.State.STARTED
        lifecycle.repeatOnLifecycle(lifecycleState) {
            ViewCompat.animate(binding.adContainer)
                .alpha(1.0f)
                .setDuration(400L)
                .start()
            splashHelper.start()
            adFlyweight.show2(this@SplashActivity, binding.adContainer, this@SplashActivity)
        }
    }
}
