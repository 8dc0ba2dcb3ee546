/*
 * Holds the ad module's settings, built once from a mutable Builder whose current values the
 * constructor copies into read-only properties. Several properties are aliases that return the
 * same value under another name, so callers can read it by the name they expect. The id getters
 * and deviceInfo read through to the PrivacyConfig on every access instead of storing copies.
 * Finish setting the Builder before build(), because later changes to it do not reach an AdConfig
 * already built.
 */
package app.conduct

import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch
import org.json.JSONObject

/**
 * 广告模块配置类
 *
 */
class AdConfig(builder: Builder) {

    val isDebug: Boolean
    val isDefaultStrategy: Boolean
    /**
     * Null unless the builder was given one through withActivityGetter or by setting the var
     * directly.
     */
    val activityGetter: ActivityProvider?
    val appName: String
    val biddingInfoTransferConfig: BiddingInfoTransferConfig?
    val channel: String
    /**
     * Null when no switch was supplied, and GatherInitializerImpl.init then leaves GatherEntry's
     * switch untouched.
     */
    val checkSwitch: ICheckPanglePluginVersionExistingSwitch?
    val customLocalConfig: JSONObject?
    val privacyConfig: PrivacyConfig
    val trackListener: TrackListener?
    /** Off: the platform loaders initialise their SDKs but load nothing (BaseAdLoader.startAd). */
    val isLoadEnabled: Boolean
    /** Off: AdSlotManager.requestAds answers every slot with onFailure. */
    val adSettings: AdSettings
    /** "code,subCode" pairs of network errors after which TopOn filters those networks out. */
    private val errorWhitelist: List<String>?

    val channelId: String get() = channel
    val debugEnabled: Boolean get() = isDebug
    val activityProvider: ActivityProvider? get() = activityGetter

    /**
     * Returns the very list reference the builder held. It stays null unless
     * Builder.errorWhitelist was assigned directly, since no with-method sets it.
     */
    fun errorWhitelist(): List<String>? = errorWhitelist

    /** The user's privacy settings and ids, as the GroMore setup reads them. */
    val userInfo: PrivacyConfig get() = privacyConfig

    /** The form the ad loaders read it in: config.isEnabled() (AdLoader), config.businessId (the Baidu content feed). */
    val config: AdConfig get() = this
    /**
     * Defaults to true, and no with-method changes it, so loading turns off only by assigning
     * Builder.isLoadEnabled.
     */
    fun isEnabled(): Boolean = isLoadEnabled
    /**
     * Each access calls the PrivacyConfig getter again, so an overriding PrivacyConfig whose
     * values change is seen live.
     */
    val businessId: String get() = privacyConfig.businessId
    val oaid: String get() = privacyConfig.oaid
    val androidId: String get() = privacyConfig.androidId

    /** The device ids the TopOn setup reads, from [privacyConfig]. */
    val deviceInfo: DeviceInfo get() = DeviceInfo(privacyConfig)

    /**
     * Built anew on each deviceInfo access, holding only the PrivacyConfig reference.
     */
    class DeviceInfo(private val privacy: PrivacyConfig) {
        fun getDeviceId(): String = privacy.deviceId
        fun getImei(): String = privacy.imei
        fun getOaid(): String = privacy.oaid
        fun getAppKey(): String = privacy.appKey
        fun getScriptId(): String = privacy.scriptId
        fun getCaid(): String = privacy.caid
        // appKey and scriptId are left out, so ids d1, i1, o1, c1 print as "d1,i1,o1,c1".
        override fun toString(): String = "${getDeviceId()},${getImei()},${getOaid()},${getCaid()}"
    }

    /**
     * Wraps Builder.isBiddingEnabled, which is true by default and set only by assigning the var.
     */
    class AdSettings(private val biddingEnabled: Boolean) {
        fun isBiddingEnabled(): Boolean = biddingEnabled
    }

    /**
     * Each val is assigned exactly once and none reads another, so the order of these assignments
     * does not matter. adSettings is the only field wrapped rather than copied as is.
     */
    init {
        this.privacyConfig = builder.privacyConfig
        this.activityGetter = builder.activityGetter
        this.isDebug = builder.isDebug
        this.trackListener = builder.trackListener
        this.appName = builder.appName
        this.channel = builder.channel
        this.checkSwitch = builder.checkSwitch
        this.isDefaultStrategy = builder.isDefaultStrategy
        this.customLocalConfig = builder.customLocalConfig
        this.biddingInfoTransferConfig = builder.biddingInfoTransferConfig
        this.isLoadEnabled = builder.isLoadEnabled
        this.adSettings = AdSettings(builder.isBiddingEnabled)
        this.errorWhitelist = builder.errorWhitelist
    }

    class Builder {
        var isDebug: Boolean = false
        var isDefaultStrategy: Boolean = false
        var activityGetter: ActivityProvider? = null
        var trackListener: TrackListener? = null
        var checkSwitch: ICheckPanglePluginVersionExistingSwitch? = null
        var customLocalConfig: JSONObject? = null
        var biddingInfoTransferConfig: BiddingInfoTransferConfig? = null
        /**
         * Starts as the base PrivacyConfig with its fixed defaults, where isPersonalizedAllowed()
         * is false.
         */
        var privacyConfig: PrivacyConfig = PrivacyConfig()
        var appName: String = ""
        var channel: String = ""
        var isLoadEnabled: Boolean = true
        var isBiddingEnabled: Boolean = true
        var errorWhitelist: List<String>? = null

        /** [isDebug] under the name the app's start sets it by. */
        var debug: Boolean
            /**
             * Without these names the setter would compile to setDebug(boolean), which clashes
             * with the setter generated for isDebug. Java callers therefore see getDebugFlag and
             * setDebugFlag.
             */
            @JvmName("getDebugFlag") get() = isDebug
            @JvmName("setDebugFlag") set(value) {
                isDebug = value
            }

        /**
         * 调试开关
         */
        fun withDebug(isDebug: Boolean) = apply {
            this.isDebug = isDebug
        }

        /**
         * Activity 获取器
         */
        fun withActivityGetter(activityGetter: ActivityProvider) = apply {
            this.activityGetter = activityGetter
        }

        /**
         * 广告event事件的监听
         */
        fun withTrackListener(trackListener: TrackListener) = apply {
            this.trackListener = trackListener
        }

        /**
         * 应用名字
         */
        fun withAppName(appName: String) = apply {
            this.appName = appName
        }

        /**
         * 渠道
         */
        fun withChannel(channel: String) = apply {
            this.channel = channel
        }

        /**
         * 穿山甲插件版本检测开关
         */
        fun withCheckSwitch(checkPanglePluginVersionExistingSwitch: ICheckPanglePluginVersionExistingSwitch) = apply {
            this.checkSwitch = checkPanglePluginVersionExistingSwitch
        }

        /**
         * 是否使用默认策略
         */
        fun withDefaultStrategy(defaultStrategy: Boolean) = apply {
            this.isDefaultStrategy = defaultStrategy
        }

        /**
         * GroMore 自定义本地配置
         */
        fun withCustomLocalConfig(gromoreCustomLocalConfig: JSONObject?) = apply {
            // Passing null clears a config set earlier.
            this.customLocalConfig = gromoreCustomLocalConfig
        }

        /**
         * 隐私合规配置
         */
        fun withPrivacyConfig(privacyConfig: PrivacyConfig) = apply {
            this.privacyConfig = privacyConfig
        }

        /**
         * 广告竞价信息透传配置
         * @param biddingInfoTransferConfig 竞价信息透传配置
         */
        fun withBiddingInfoTransferConfig(biddingInfoTransferConfig: BiddingInfoTransferConfig?) = apply {
            this.biddingInfoTransferConfig = biddingInfoTransferConfig
        }

        /**
         * 构建AdConfig实例
         */
        fun build(): AdConfig {
            // Takes a snapshot of the builder's fields, so the same builder can go on to build
            // further, different configs.
            return AdConfig(this)
        }

    }
}
