/*
 * Reads a string entry from the app's own manifest meta-data, returning null for a missing
 * context, empty key or unknown package. It also provides a fallback helper for null or empty
 * strings.
 */
package app.permission

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils

fun getMetaDataString(ctx: Context?, key: String?): String? {
    if (ctx == null || TextUtils.isEmpty(key)) return null
    return try {
        val packageManager = ctx.packageManager ?: return null
        val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(
            ctx.packageName,
            PackageManager.GET_META_DATA
        )
        // metaData is null when the manifest declares no meta-data entries.
        applicationInfo.metaData?.getString(key)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        null
    }
}

fun String?.orDefault(defaultValue: String): String {
    // Both null and "" yield defaultValue.
    return if (this.isNullOrEmpty()) defaultValue else this
}
