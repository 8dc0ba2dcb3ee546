/*
 * Builds a new CommonInfo message on each call from the package name, version code, channel,
 * ANDROID_ID and a TimeSync-based timestamp; every alias after it calls getCommonInfo again, and
 * getInstance returns the object itself.
 */
package api.client

import android.provider.Settings
import androidx.core.app.proto.Common
import app.permission.AppContextHolder
import app.settings.ChannelManager
import app.time.TimeSync

/** Builds the common block every request to the server carries: app, version, channel, device, time. */
object CommonInfoProvider {

    @JvmStatic
    fun getCommonInfo(): Common.CommonInfo {
        val context = AppContextHolder.requireContext()
        @Suppress("DEPRECATION")
        val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        return Common.CommonInfo.newBuilder()
            .setPkg(context.packageName)
            .setVer(versionCode)
            .setChannel(ChannelManager.getChannel())
            .setAndroidId(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "")
            .setTs(TimeSync.elapsedSinceBase() / 1000)
            .build()
    }

    @JvmStatic fun getInstance() = this
    @JvmStatic fun getCommon() = getCommonInfo()
    @JvmStatic fun buildCommon() = getCommonInfo()
    @JvmStatic fun commonReq() = getCommonInfo()
    @JvmStatic fun commonInfo() = getCommonInfo()
    @JvmStatic fun get() = getCommonInfo()
}
