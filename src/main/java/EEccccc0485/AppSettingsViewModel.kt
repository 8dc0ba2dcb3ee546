/*
 * Holds the three stored switches and the app's version name as state flows for a settings screen,
 * and passes each toggle on to AppSettings.
 */
package EEccccc0485

import android.app.Application
import app.config.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class AppSettingsViewModel(application: Application) :
    BaseViewModel(application) {

    /**
     * Each lazy flow reads storage only on first access and then keeps that value. The setters
     * below write to storage but leave these flows untouched, so callers must update the flow
     * themselves.
     */
    val notificationState by lazy {
        MutableStateFlow(AppSettings.isNotificationOn())
    }

    val bulletScreensState by lazy {
        MutableStateFlow(AppSettings.isBulletScreensOn())
    }

    val vibrateState by lazy {
        MutableStateFlow(AppSettings.isVibrateOn())
    }

    /**
     * This is read once at construction, from the package manager's entry for this app's own
     * package; flag 0 asks for no extra package details.
     */
    val versionName: MutableStateFlow<String> = MutableStateFlow(
        application.packageManager.getPackageInfo(application.packageName, 0).versionName
    )

    fun setNotificationOn(on: Boolean) {
        AppSettings.setNotificationOn(on)
    }

    fun setBulletScreensOn(on: Boolean) {
        AppSettings.setBulletScreensOn(on)
    }

    fun setVibrateOn(on: Boolean) {
        AppSettings.setVibrateOn(on)
    }
}
