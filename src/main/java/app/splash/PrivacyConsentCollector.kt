package app.splash

import preference.SettingsStore as KeyValueStore
import app.text2.StringDecoder
import kotlinx.coroutines.flow.FlowCollector

internal class PrivacyConsentCollector(private val splash: SplashActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            KeyValueStore.getInstance().putBoolean(StringDecoder.decode("", ""), true)
            splash.initOnce()
        }
    }
}
