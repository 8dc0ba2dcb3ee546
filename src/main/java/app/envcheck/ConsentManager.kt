/*
 * Answers consent questions by delegating to AdConfig and AdFreeChecker, and hands out the Android
 * id only once consent has been given.
 */
package app.envcheck

import android.provider.Settings
import ads.dialog.AdFreeChecker
import app.permission.AppContextHolder

/** The privacy consent, and the id crash reports carry once it is given. */
object ConsentManager {
    fun isConsentGranted(): Boolean = AdConfig.isPrivacyAgreed()

    /** The consent state the about screen shows. */
    fun consentStatus(): Boolean = isConsentGranted()
    fun getConsentStatus(): Boolean = consentStatus()

    /** Ads may be shown to this user (the consent dialog's watch-an-ad way to agree). */
    fun canShowAds(): Boolean = !AdFreeChecker.isAdFree()

    /** The device id the server requests carry ([getId]); null before consent. */
    fun consentValue(): String? = getId().ifEmpty { null }

    /** The device's Android id once consent is given; empty before. */
    fun getId(): String {
        if (!isConsentGranted()) return ""
        // Without an application context the id is also empty.
        val context = AppContextHolder.appContext ?: return ""
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
