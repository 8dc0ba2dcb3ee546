package app.analytics

import android.net.Uri
import app.text2.StringDecoder

/** Where a launch came from, by the launching activity's referrer. */
object ShortcutHelper {
    // The app markets' package names (hidden, comma-separated)
    private val vendorPackages: List<String> by lazy { StringDecoder.decode("", "").split(',').filter { it.isNotEmpty() } }

    /** The app was opened from a phone maker's app market (referrer android-app://<market package>). */
    fun isFromVendorReferrer(referrer: Uri?): Boolean = referrer?.host != null && referrer.host in vendorPackages
}
