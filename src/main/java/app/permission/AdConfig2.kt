/*
 * Gathers storage-permission checks, requests and request bookkeeping in one object. Grant state
 * comes from ContextCompat and, on Android 11 (R) and later, from
 * Environment.isExternalStorageManager. SettingsStore keeps whether a request was made and, for
 * each permission, when it was last made, so callers can pair recordRequestTime with
 * isRequestCooldownElapsed to space requests at least a day apart.
 */
package app.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import preference.SettingsStore
import app.text2.StringDecoder
import app.time.TimeSync as Clocks

object AdConfig2 {

    val READ_PERMISSION: String = StringDecoder.decode(
        "",
        ""
    )
    val WRITE_PERMISSION: String = StringDecoder.decode(
        "",
        ""
    )
    val PREF_ASKED_FLAG: String = StringDecoder.decode(
        "",
        ""
    )
    val PREF_ALL_FILES_FLAG: String = StringDecoder.decode(
        "",
        ""
    )
    val KEY_FORMAT: String = StringDecoder.decode(
        "",
        ""
    )

    const val REQUEST_CODE = 17
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in Int and widens to Long when compared in
     * isRequestCooldownElapsed.
     */
    const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000

    fun shouldShowReadRationale(activity: Activity): Boolean =
        shouldShowRationale(activity, READ_PERMISSION)

    fun shouldShowWriteRationale(activity: Activity): Boolean =
        shouldShowRationale(activity, WRITE_PERMISSION)

    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    fun hasAskedBefore(): Boolean =
        SettingsStore.values().getBoolean(PREF_ASKED_FLAG, false)

    // True once at least a day has passed since the permission was last requested.
    fun isRequestCooldownElapsed(permission: String): Boolean {
        val now = Clocks.TimeSync.elapsedSinceBase()
        // With no stored time the default 0 is used, so the cooldown counts as elapsed as soon as
        // the clock reading reaches a day.
        val last = SettingsStore.values()
            .getLong(String.format(KEY_FORMAT, permission), 0L)
        return now - last >= ONE_DAY_MILLIS
    }

    fun hasReadPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, READ_PERMISSION) == PackageManager.PERMISSION_GRANTED

    fun canWriteStorage(context: Context): Boolean {
        // On R and later, write access is reported without checking WRITE_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true
        }
        return ContextCompat.checkSelfPermission(context, WRITE_PERMISSION) == PackageManager.PERMISSION_GRANTED
    }

    fun hasAllFilesAccess(context: Context): Boolean {
        // On R and later the storage-manager state decides, while below R this matches
        // canWriteStorage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager()
        }
        return ContextCompat.checkSelfPermission(context, WRITE_PERMISSION) == PackageManager.PERMISSION_GRANTED
    }

    fun hasRequestedAllFilesAccess(): Boolean =
        SettingsStore.values().getBoolean(PREF_ALL_FILES_FLAG, false)

    fun requestReadPermission(activity: Activity) {
        // The result goes to the activity's onRequestPermissionsResult under REQUEST_CODE; this
        // call neither records the time nor sets the asked flag.
        ActivityCompat.requestPermissions(activity, arrayOf(READ_PERMISSION), REQUEST_CODE)
    }

    fun recordRequestTime(permission: String) {
        // The key must be built from the same permission string that isRequestCooldownElapsed
        // uses, or that check reads the default 0.
        SettingsStore.values().putLong(
            String.format(KEY_FORMAT, permission),
            Clocks.TimeSync.elapsedSinceBase()
        )
    }

    fun markReadRequested() {
        SettingsStore.values().putBoolean(PREF_ASKED_FLAG, true)
    }

    /** The app was packaged for the channel whose splash has the plain progress style. */
    fun isAdFreeChannel(): Boolean = app.settings.ChannelManager.getChannel() == StringDecoder.decode("", "")
}
