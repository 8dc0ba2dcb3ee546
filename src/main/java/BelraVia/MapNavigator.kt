/*
 * Launches a route to a destination in one of three map apps. Each open method builds that app's
 * deep-link URI from the name and coordinates and pins the intent to that app's package. It starts
 * the intent only if isPackageInstalled finds the package, and otherwise shows a short toast.
 */
package BelraVia

import app.text2.StringDecoder
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast

class MapNavigator {
    @JvmField
    val baiduPackage = StringDecoder.decode("", "")
    @JvmField
    val amapPackage = StringDecoder.decode("", "")
    @JvmField
    val qqPackage = StringDecoder.decode("", "")

    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        val installed = try {
            // getPackageInfo throws NameNotFoundException for an unknown package, and that
            // exception is turned into false.
            context.packageManager.getPackageInfo(packageName!!, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return installed
    }

    // Baidu Maps: route to the destination
    fun openBaiduMap(context: Context, lat: Double?, lon: Double?, destinationName: String?) {
        // Uri.encode escapes the name so spaces or & cannot break the query, e.g. "A & B" becomes
        // A%20%26%20B.
        val uri = Uri.parse("baidumap://map/direction?destination=name:${Uri.encode(destinationName)}|latlng:$lat,$lon")
        val intent = Intent(StringDecoder.decode("", ""), uri)
        // Setting the package makes only that app handle the intent.
        intent.setPackage(baiduPackage)
        // Checking first avoids the ActivityNotFoundException that startActivity throws when the
        // target app is missing.
        if (isPackageInstalled(context, baiduPackage)) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show()
        }
    }

    // Amap: navigation to the destination
    fun openAmap(context: Context, lat: Double?, lon: Double?, destinationName: String?) {
        // As in openBaiduMap, the name is encoded, while lat and lon are inserted as their plain
        // Double strings.
        val uri = Uri.parse("androidamap://navi?sourceApplication=yourAppName&poinamee=${Uri.encode(destinationName)}&lat=$lat&lon=$lon&dev=1&style=2")
        val intent = Intent(StringDecoder.decode("", ""), uri)
        intent.setPackage(amapPackage)
        if (isPackageInstalled(context, amapPackage)) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show()
        }
    }

    // Tencent Maps: route plan to the destination name and coordinates
    fun openQqMap(context: Context, lat: Double?, lon: Double?, destinationName: String?) {
        val uri = Uri.parse("qqmap://map/routeplan?to=${Uri.encode(destinationName)}&tocoord=$lat,$lon")
        val intent = Intent(StringDecoder.decode("", ""), uri)
        intent.setPackage(qqPackage)
        if (isPackageInstalled(context, qqPackage)) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show()
        }
    }
}
