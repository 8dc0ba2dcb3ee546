// Stand-in for the maker's reporting/attribution SDK, which can't be had here: the SDK instance AdSdkHolder hands
// back. Its lifecycle calls do nothing; it answers the channel it was started with, the install time, the device
// language and the current time.
package adsdk

import java.util.Locale

object AdSdk {
    fun getInstance() = this

    fun init() {}
    fun initialize() {}
    fun prepare() {}
    fun refresh() {}
    fun preload() {}
    fun ensureInit() {}
    fun setAction() {}
    fun showAd() {}
    fun pause() {}
    fun resume() {}
    fun start() {}

    /** The channel the app gave in its [SdkInitConfig]. */
    fun getChannel(): String = AdSdkHolder.config?.channel ?: ""

    /** When the app was first installed (the package's firstInstallTime); 0 before init. */
    fun getInstallDate(): Long {
        val app = AdSdkHolder.app ?: return 0L
        return app.packageManager.getPackageInfo(app.packageName, 0).firstInstallTime
    }

    val lang = Lang
    val adConfig = Clock

    object Lang {
        fun currentLanguage(): String = Locale.getDefault().language
    }

    object Clock {
        fun getTimestamp() = System.currentTimeMillis()
    }
}
