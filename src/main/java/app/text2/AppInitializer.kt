/*
 * Sets up the app at startup, on the main process only: log config, image loader, persistent
 * settings, analytics, lifecycle tracking, the ad SDKs and crash reporting. initServices builds an
 * ad SDK config from the current channel and starts AdSdkHolder with an AppInitializerCallback. It
 * then configures SdkFacade and registers ad providers under numeric keys. When the ad SDK
 * finishes, the callback clears stored settings if the stored timestamp changed, sets the shared
 * initFlow to true and attaches IDs to crash reports. Comparisons against the current channel
 * decide test mode, auto-load, consent-gated crash reporting and which ad networks are blocked.
 */
package app.text2

import logging.LogMessage
import imageloader.ImageLoader2
import imageloader.ImageOptions as ImageLoaderConfig
import imagedecode.TransformationFactory as DecoderFactory
import adsdk.AdSdkHolder
import adsdk.SdkInitCallback
import adsdk.SdkInitConfig
import JalveTra.SystemEventReceiver
import stat.StatConfig
import logging.AdLogger
import app.permission.ToastUtils
import logging.LogConfig
import preference.MmkvStore
import preference.SettingsStore
import app.config.AppLifecycle
import app.config.ConfigStrings as AppStrings
import ad.core.ActivityTracker as ForegroundTracker
import app.conduct.AdConfig
import app.conduct.SdkFacade
import app.envcheck.ConsentManager
import app.envcheck.TimestampStore
import app.navigation.WxLoginHelper
import app.permission.AppContextHolder
import app.permission.AppUtils
import app.settings.ChannelManager
import app.time.TimeSync
import com.b.w.mobile.assetsfog.decode.AssetDecoder
import ad.loader.AdSlotManager
import ad.wrapper.KsAdProvider
import ads.gdt.GdtAdProvider
import ad.baidu.BaiduAdProvider
import adapter.topon.AdSdkInitializer
import com.anythink.core.api.ATSDK
import com.b.w.core.detail.GatherEntry
import com.obnelia.mobile.ui.core.R
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import android.app.Application
import android.content.Context
import android.os.Build
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

class AppInitializer : AppLifecycle {
    /**
     * initFlow is shared by the whole process and starts false; in this class only
     * AppInitializerCallback.onFinish sets it, so collectors can wait on it to learn that the ad
     * SDK has finished initializing.
     */
    companion object {
        /**
         * 初始化完成标志（协程Flow）
         * 广告SDK初始化完成后置为 true
         */
        var initFlow = MutableStateFlow(false)
    }

    // 默认渠道标识
    @JvmField
    val defaultChannel = StringDecoder.decode("", "")

    /**
     * Secondary processes return without installing the log config or storing the context. The
     * context stored here is read later in initServices through AppContextHolder.context!!.
     */
    override fun onAppCreate(application: Application) {
        // 仅主进程初始化
        if (AppUtils.isMainProcess(application)) {
            // 关闭日志打印
            val logOptions = LogConfig.Builder()
            logOptions.printable = false
            LogConfig.install(logOptions)
            // 保存全局上下文
            AppContextHolder.setAppContext(application)
        }
    }

    /**
     * Logging is turned off and the default decoder factory is set. The config is attached to the
     * builder before build(), so the loader it returns uses it.
     */
    override fun createImageLoader(context: Context): ImageLoader2 {
        val builder = ImageLoader2.Builder(context)
            .setLogEnabled(false)
        val configBuilder = ImageLoaderConfig.Builder()
        configBuilder.setDecoderFactory(DecoderFactory.Default())
        builder.config = configBuilder.build()
        return builder.build()
    }

    override fun initServices(application: Application) {
        if (AppUtils.isMainProcess(application)) {
            // 初始化渠道管理
            val channelManager = ChannelManager
            // ChannelManager is initialized before any getChannel() call, because every channel
            // comparison in this method reads from it.
            channelManager.init(application, defaultChannel)

            // 初始化MMKV存储
            MMKV.initialize(application, application.filesDir.absolutePath + "")
            // MMKV.initialize must come before mmkvWithID. Multi-process mode lets more than one
            // process open the same store, which then becomes the SettingsStore that onFinish may
            // clear.
            val mmkv = MMKV.mmkvWithID(StringDecoder.decode("", ""), MMKV.MULTI_PROCESS_MODE)
            SettingsStore.setStore(MmkvStore(mmkv))

            // 初始化Toast工具
            ToastUtils.init(application)

            // 配置数据统计
            StatConfig.configure(false, false, -1)

            // 注册前后台切换监听
            application.registerActivityLifecycleCallbacks(ForegroundTracker.instanceLazy)

            // 注册进程生命周期监听
            ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationLifecycleObserver.SINGLETON)

            // 刷新时间同步
            TimeSync.refresh()

            // 打印设备厂商
            AdLogger.log(LogMessage.format("Normal Build.MANUFACTURER:", android.os.Build.MANUFACTURER))

            // 初始化广告相关SDK
            AdSdkHolder.getInstance().prepare()

            // 记录初始化前的时间戳
            val lastInitTime = TimestampStore.getStoredTimestamp()

            // 配置广告SDK初始化参数
            val initConfigBuilder = SdkInitConfig.Builder()
                .setAppId(StringDecoder.decode("", ""))
            initConfigBuilder.enableLog = false
            // testChannel is true when the current channel equals defaultChannel or any of five
            // decoded values. For example, if getChannel() returns defaultChannel, the first
            // comparison short-circuits the whole test to true.
            initConfigBuilder.testChannel =
                defaultChannel == channelManager.getChannel() ||
                StringDecoder.decode("", "") == channelManager.getChannel() ||
                StringDecoder.decode("", "") == channelManager.getChannel() ||
                StringDecoder.decode("", "") == channelManager.getChannel() ||
                StringDecoder.decode("", "") == channelManager.getChannel() ||
                StringDecoder.decode("", "") == channelManager.getChannel()
            val channelConfigBuilder = initConfigBuilder
                .setAppName(AppStrings.loadString(R.string.AAt236t8ttt))
                .setChannel(channelManager.getChannel())
            // enableAutoLoad is true only when the channel matches none of four values, one of
            // which is defaultChannel. So the default channel gives testChannel true but
            // enableAutoLoad false.
            channelConfigBuilder.enableAutoLoad =
                !(StringDecoder.decode("", "") == channelManager.getChannel()) &&
                !(defaultChannel == channelManager.getChannel()) &&
                !(StringDecoder.decode("", "") == channelManager.getChannel()) &&
                !(StringDecoder.decode("", "") == channelManager.getChannel())

            // 执行广告SDK初始化
            AdSdkHolder.init(
                application,
                SdkInitConfig(channelConfigBuilder),
                ActionReporter(),
                AppInitializerCallback(lastInitTime, application)
            )

            // 配置核心广告功能
            val adConfigBuilder = AdConfig.Builder()
                .withAppName(application.getString(neo.android.ctscroge.tjb.R.string.AAt236t8ttt))
                .withChannel(channelManager.getChannel())
            adConfigBuilder.debug = false
            val privacyConfigBuilder = adConfigBuilder.withPrivacyConfig(ActivityGetter())
            privacyConfigBuilder.biddingInfoTransferConfig = Slot()
            val fullConfigBuilder = privacyConfigBuilder
                .withCheckSwitch(CheckSwitch())
                .withActivityGetter(ActivityProvider())
                .withTrackListener(RewardAdReporter())
            // Any failure here is swallowed: a null context (the !! throws NullPointerException),
            // a failed asset read or invalid JSON. customLocalConfig is then left unset, and
            // SdkFacade is still initialized below.
            try {
                // 加载本地配置文件
                val context = AppContextHolder.context!!
                val configBytes = AssetDecoder.readAssetBytes(context,
                    StringDecoder.decode("", "")
                )
                val configJson = String(configBytes, Charsets.UTF_8)
                fullConfigBuilder.customLocalConfig = JSONObject(configJson)
            } catch (e: Exception) {
                // 本地配置读取失败时忽略
            }

            // 初始化广告门面
            SdkFacade.init(application, AdConfig(fullConfigBuilder))
            // Providers are registered only after SdkFacade.init. Each one is keyed by an integer
            // id: 2, 3, 5, 1002 and 1001.
            val adInitializer = SdkFacade
            // 注册GDT广告
            adInitializer.registerAd(2, GdtAdProvider())

            // 注册百度广告
            adInitializer.registerAd(3, BaiduAdProvider())

            // 注册快手广告
            adInitializer.registerAd(5, KsAdProvider())

            // 注册聚合广告
            adInitializer.registerAd(1002, AdSdkInitializer())
            // Two different classes share the name AdSdkInitializer. Key 1002 gets the imported
            // one from adapter.topon, and key 1001 gets the one from ad.model.
            adInitializer.registerAd(1001, ad.model.AdSdkInitializer())

            // 渠道特殊配置：该渠道需先取得同意才初始化Bugly
            var initCrashReport = true
            // The when compares a decoded string against getChannel(), so its branch runs only for
            // that one channel. There, crash reporting is skipped unless consent was granted;
            // every other channel always initializes it.
            when (StringDecoder.decode("", "")) {
                channelManager.getChannel() -> {
                    AdSdkHolder.getInstance().refresh()
                    if (!ConsentManager.isConsentGranted()) initCrashReport = false
                }
            }

            if (initCrashReport) {
                // 初始化Bugly崩溃监控
                val crashReport = CrashReport.UserStrategy(application).apply {
                    // The device model is lowercased with the default locale before it is
                    // reported.
                    setDeviceModel(Build.MODEL.lowercase(Locale.getDefault()))
                    setAppChannel(channelManager.getChannel())
                    setAppVersion(StringDecoder.decode("", ""))
                    setAppPackageName(StringDecoder.decode("", ""))
                }

                // Bugly初始化
                CrashReport.setIsDevelopmentDevice(application, false)
                CrashReport.initCrashReport(
                    application,
                    AppStrings.loadString(R.string.A84yyyy7yA),
                    false,
                    crashReport
                )
            }

            // 渠道特殊配置：屏蔽指定广告平台
            when (StringDecoder.decode("", "")) {
                // Follows the same pattern as above: the three network firm ids are forbidden only
                // when the current channel equals this decoded string.
                channelManager.getChannel() -> {
                    ATSDK.setForbidNetworkFirmIdList(
                        listOf(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                        )
                    )
                }
            }

            // 配置广告事件回调
            AdSlotManager.getInstance().setAdEventCallback(AdEventListener())

            // 配置 WxLoginHelper 参数
            WxLoginHelper.appId = StringDecoder.decode("", "")
            GatherEntry.setYlhBiddingNetworkName(StringDecoder.decode("", ""))
        }
    }

    /**
     * 广告SDK初始化回调
     * @param startTime 初始化开始时间
     * @param application 应用实例
     */
    class AppInitializerCallback(
        private val startTime: Long,
        private val application: Application
    ) : SdkInitCallback {
        /**
         * startTime is the stored timestamp read before AdSdkHolder.init. If init changed it, for
         * example from 0 to 5, the whole settings store is cleared. The ready flag is set only
         * after that check, so anything waiting on initFlow sees the already-cleared store.
         */
        override fun onFinish() {
            // 刷新广告SDK状态
            AdSdkHolder.getInstance().prepare()

            // 时间戳变化时清空偏好设置
            if (startTime != TimestampStore.getStoredTimestamp()) {
                SettingsStore.getStore().clear()
            }

            // 发送初始化完成事件
            AppInitializer.initFlow.value = true

            // 注册系统事件监听
            SystemEventReceiver.register(application)

            // 初始化Bugly设备标识
            AdSdkHolder.getInstance().refresh()
            // refresh() runs before each ConsentManager.getId() read, so both the device ID and
            // the user ID are read after a refresh.
            CrashReport.setDeviceId(application, ConsentManager.getId())

            // 初始化Bugly用户标识
            AdSdkHolder.getInstance().refresh()
            CrashReport.setUserId(application, ConsentManager.getId())
        }
    }
}
