/*
 * Reads this app's icon, label and version name from PackageManager once, at construction, and
 * holds each in a MutableStateFlow that AboutActivity reads.
 */
package app.about

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import app.config.BaseViewModel as AppViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class AppInfoViewModel(application: Application) :
    AppViewModel(application) {
    val applicationInfo: ApplicationInfo
    val iconFlow: MutableStateFlow<Drawable>
    val labelFlow: MutableStateFlow<CharSequence>
    val versionNameFlow: MutableStateFlow<String>

    init {
        val packageManager = application.packageManager
        val packageName = application.packageName
        // getApplicationInfo and getPackageInfo throw NameNotFoundException for an unknown
        // package; here the app's own package name is passed.
        applicationInfo =
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        iconFlow = MutableStateFlow(applicationInfo.loadIcon(packageManager))
        labelFlow = MutableStateFlow(applicationInfo.loadLabel(packageManager))

        val packageInfo = packageManager.getPackageInfo(application.packageName, 0)
        versionNameFlow = MutableStateFlow(packageInfo.versionName)

    }
}
