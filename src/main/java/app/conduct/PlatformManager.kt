/*
 * Resolves the ad strategy config and attaches the content workshops it lists. Unless the app
 * config forces the default strategy, loadConfig prefers a strategy held in memory or persisted
 * under strategyKey. Otherwise it parses the JSON stored in privacyConfig.app_name. Each parsed
 * result is kept in currentConfig or cachedConfig, so later calls skip parsing. setStrategy parses
 * a JSON string, applies it through useStrategy and persists it so that a later loadConfig can
 * restore it, and one lazily created instance is shared through the companion.
 */
package app.conduct

import app.ads.config.AdConfig2
import app.ads.config.AdConfigJson
import logging.AdLogger
import preference.SettingsStore as PreferenceStore
import app.startup.LifecycleComponent
import app.text2.StringDecoder
import ad.core.WorkshopRegistry

class PlatformManager constructor() {
    private val strategyKey: String = StringDecoder.decode("", "")
    /**
     * Config parsed from the app-config fallback; once set, loadConfig returns it without
     * attaching workshops again.
     */
    private var cachedConfig: AdConfig2? = null
    /**
     * Strategy set at runtime or restored from preferences; loadConfig attaches its workshops
     * again on every return.
     */
    private var currentConfig: AdConfig2? = null

    /**
     * Returns the platformInfo entry for platformCode, or null when no config resolves or the code
     * has no entry; each call goes through loadConfig and may attach workshops.
     */
    fun getPlatformStrategy(platformCode: Int): String? {
        val loadConfig: AdConfig2? = loadConfig()
        val get: String? = loadConfig?.platformInfo?.get(platformCode)
        AdLogger.getLogger(
            StringDecoder.decode("", "")
        ).info(
            StringDecoder.decode("", "") + get
        )
        return get
    }

    fun loadConfig(): AdConfig2? {
        val companion: AppContext = AppContext
        // Unless the default strategy is forced, a strategy set at runtime or saved earlier wins
        if (!companion.config.isDefaultStrategy) {
            val adConfig2: AdConfig2? = currentConfig
            if (adConfig2 != null) {
                activatePlatforms(adConfig2.contents)
                return currentConfig
            }
            // Reads the persisted JSON; when it is absent or empty, control falls through to the
            // app-config fallback.
            val string: String? = PreferenceStore.getInstance().getString(strategyKey, "")
            if (string != null) {
                if (string.isNotEmpty()) {
                    // If the saved JSON parses to null, currentConfig stays null and null is
                    // returned here without trying the fallback.
                    currentConfig = AdConfigJson.fromJson(string)
                    activatePlatforms(currentConfig?.contents)
                    AdLogger.getLogger(
                        StringDecoder.decode("", "")
                    ).info(
                        StringDecoder.decode("", "") + currentConfig
                    )
                    return currentConfig
                }
            }
        }
        // Fall back to the strategy shipped in the app config
        val adConfig22: AdConfig2? = cachedConfig
        if (adConfig22 != null) {
            return adConfig22
        }
        val app_name: String? = companion.config.privacyConfig.app_name
        if (app_name != null) {
            if (app_name.isNotEmpty()) {
                // The app_name value is parsed as strategy JSON and cached; a null parse leaves
                // cachedConfig null, so the next call parses it again.
                cachedConfig = AdConfigJson.fromJson(app_name)
                activatePlatforms(cachedConfig?.contents)
                AdLogger.getLogger(
                    StringDecoder.decode("", "")
                ).info(
                    StringDecoder.decode("", "") + cachedConfig
                )
                return cachedConfig
            }
        }
        // Reached only when neither the runtime, persisted nor app-config source yields a
        // strategy.
        return null
    }

    /**
     * Looks up each platform id in WorkshopRegistry and attaches workshops not flagged deferred to
     * the application context; unregistered ids are only logged, and a null list does nothing.
     */
    fun activatePlatforms(platformList: List<Int>?) {
        platformList?.let {
            for (i in it) {
                val contentWorkshop: LifecycleComponent? = WorkshopRegistry.getContentWorkshop(i)
                if (contentWorkshop != null) {
                    if (!(contentWorkshop.isDeferred && contentWorkshop.isDeferred)) {
                        AdLogger.getLogger(
                            StringDecoder.decode("", "")
                        ).warn(
                            StringDecoder.decode("", "") + i
                        )
                        // Attach is called again for the same workshop on each loadConfig call
                        // that returns currentConfig.
                        contentWorkshop.attach(AppContext.context)
                    }
                } else {
                    AdLogger.getLogger(
                        StringDecoder.decode("", "")
                    ).warn(
                        StringDecoder.decode("", "") + i
                    )
                }
            }
        }
    }

    /** Makes [config] the current strategy and attaches the content workshops it names. */
    fun useStrategy(config: AdConfig2) {
        currentConfig = config
        activatePlatforms(config.contents)
    }

    /**
     * Invalid JSON leaves the current strategy and the persisted value unchanged and only logs a
     * warning.
     */
    fun setStrategy(strategy: String) {
        val fromJson: AdConfig2? = AdConfigJson.fromJson(strategy)
        if (fromJson != null) {
            useStrategy(fromJson)
            // Persisting after applying lets loadConfig restore this strategy whenever
            // currentConfig is empty, unless the default strategy is forced.
            PreferenceStore.getInstance().putString(strategyKey, strategy)
            AdLogger.getLogger(
                StringDecoder.decode("", "")
            ).info(
                StringDecoder.decode("", "") + strategy
            )
        } else {
            AdLogger.getLogger(
                StringDecoder.decode("", "")
            ).warn(
                StringDecoder.decode("", "")
            )
        }
    }

    companion object {
        /**
         * SYNCHRONIZED lazy creation yields one shared instance even under concurrent first
         * access.
         */
        private val instanceHolder: Lazy<PlatformManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PlatformManager()
        }

        @JvmStatic
        fun getInstance(): PlatformManager {
            return instanceHolder.value
        }

        /**
         * Custom JVM getter names keep these properties from clashing with the getInstance and
         * getLazyInstance functions; all four accessors return the same instance.
         */
        @get:JvmName("instanceValue")
        val instance: PlatformManager get() = getInstance()

        @get:JvmName("lazyInstanceValue")
        val lazyInstance: PlatformManager get() = getInstance()

        @JvmStatic
        fun getLazyInstance(): PlatformManager = getInstance()
    }
}
