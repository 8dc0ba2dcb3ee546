/*
 * Reads the page URL from the page_url string resource and either builds an Intent for
 * BrowserActivity or opens it directly. Both entry points run the same StringMatcher check on the
 * URL. On a match, the form body from buildPostBody is attached as post data. Otherwise the URL is
 * opened with no body.
 */
package app.webbridge

import android.content.Context
import android.content.Intent
import adsdk.AdSdkHolder
import RentaNix.BrowserActivity
import app.envcheck.AdConfig
import app.envcheck.StringMatcher
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R

/**
 * Opens a web page whose URL comes from a string resource.
 */
object ShareLauncher {

    @JvmField
    val TAG: String = StringDecoder.decode("", "")

    fun createIntent(context: Context): Intent {
        val url = context.resources.getString(R.string.page_url)

        // This call is identical to the one in launch, so the two must be changed together to keep
        // the intent and the direct open in agreement.
        return if (StringMatcher.matches("", "", url, "", "", url, false, 2, null)) {
            BrowserActivity.newIntent(context, url, postData = buildPostBody())
        } else {
            BrowserActivity.newIntent(context, url)
        }
    }

    fun launch(context: Context) {
        val url = context.resources.getString(R.string.page_url)

        if (StringMatcher.matches("", "", url, "", "", url, false, 2, null)) {
            BrowserActivity.open(context, url, postData = buildPostBody())
        } else {
            BrowserActivity.open(context, url)
        }
    }

    /** Builds the form body passed to the page. */
    fun buildPostBody(): ByteArray {
        // prepare runs on the SDK before the openId is read, and this order is kept on every call.
        AdSdkHolder.sdk().prepare()
        val openId = AdConfig.openId().toString()
        // The values are joined without URL encoding, so an & or = inside any value would split it
        // into extra fields.
        val body =
            "nickname=" +
                StringDecoder.decode("", "") +
                "&avatar=" +
                StringDecoder.decode("", "") +
                "&openid=$openId"
        // Kotlin's toByteArray encodes as UTF-8 by default.
        return body.toByteArray()
    }
}
