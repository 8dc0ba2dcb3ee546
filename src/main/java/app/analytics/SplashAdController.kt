package app.analytics

import ads.dialog.AdFreeChecker
import android.app.Application
import androidx.lifecycle.ApplicationLifecycleObserver
import app.config.AppConfigManager
import app.config.BaseViewModel
import app.dialog.AdGate
import app.policy.SplashPolicy
import app.settings.ChannelManager
import preference.SettingsStore
import app.text2.StringDecoder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter

/**
 * Decides whether splash advertisements are shown.
 * Holds the splash stage and the stored splash flags.
 */
class SplashAdController(application: Application) : BaseViewModel(application) {
    val stateFlow: MutableStateFlow<Stage> by lazy {
        MutableStateFlow(
            if (LaunchGate.isFeatureEnabled()) {
                Stage.Idle
            } else {
                Stage.Finished
            }
        )
    }
    // Whether cold-launch ad is enabled
    var coldLaunchAdEnabled = SettingsStore.get().getBoolean(StringDecoder.decode("", ""), true)

    // Whether warm-launch ad is enabled
    var warmLaunchAdEnabled = SettingsStore.get().getBoolean(StringDecoder.decode("", ""), true)

    // Whether it's a cold launch
    val coldLaunch = ApplicationLifecycleObserver.isColdLaunch()
    val isCold: Boolean get() = coldLaunch

    // Whether the launch shows the first splash-ad slot (stored flag, on until turned off)
    val showAdEnabledFlag: Boolean
        get() = SettingsStore.get().getBoolean(splashAdEnabledKey, true)

    // The splash goes on to its content once the user has agreed in the consent dialog
    fun getLoadingFlow(): Flow<Stage> = stateFlow.filter { it == Stage.Loading }

    // Whether the extra splash ad is wanted: asked for, and splash ads not turned off by [disableSplashAd]
    fun isLoadingVisible(needSplashAd: Boolean): Boolean =
        needSplashAd && SettingsStore.get().getBoolean(disableKey, true)

    // Determines whether a cold-launch ad should be shown
    fun shouldShowColdLaunchAd(): Boolean {
        return coldLaunch
                && SplashPolicy.isAllowed()
                && !AdFreeChecker.isAdFree()
                && !AdGate.isBlocked()
    }

    // Determines whether a warm-launch ad should be shown
    fun shouldShowWarmLaunchAd(needSplashAd: Boolean): Boolean {
        return needSplashAd
                && SplashPolicy.isAllowed()
                && !AdGate.isBlocked()
                && !AdFreeChecker.isAdFree()
    }

    // Determines whether a splash ad should be shown (based on policy, channel and config)
    fun shouldShowSplashAd(needSplashAd: Boolean): Boolean {
        if (!needSplashAd) return false
        return (SplashPolicy.isAllowed()
                || ChannelManager.getChannel() == StringDecoder.decode("", "")
                || AppConfigManager.getConfig()?.adEnabled == true)
    }


    // Disable splash ad
    fun disableSplashAd() {
        SettingsStore.get().putBoolean(disableKey, false)
    }


    // Clear the splash-shown flag
    fun clearSplashShown() {
        SettingsStore.get().putBoolean(splashShownKey, false)
    }

    companion object {
        private val splashAdEnabledKey = StringDecoder.decode("", "")
        private val appLaunchKey = StringDecoder.decode("", "")
        private val privacyKey = StringDecoder.decode("", "")
        private val sessionKey = StringDecoder.decode(
            "",
            ""
        )
        private val splashShownKey = StringDecoder.decode(
            "",
            ""
        )

        private val disableKey = StringDecoder.decode("", "")
    }

}
