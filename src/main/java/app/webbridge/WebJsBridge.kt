/*
 * Exposes a getUserInfo method to page JavaScript that returns a JSON string with two fields: the
 * AdConfig version and an app string resource. The ad SDK is initialised before the version is
 * read. Any exception yields an empty string instead.
 */
package app.webbridge

import android.webkit.JavascriptInterface
import adsdk.AdSdkHolder
import app.envcheck.AdConfig
import app.permission.AppContextHolder as AppContext
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R
import org.json.JSONObject

/**
 * JavaScript 桥接（getUserInfo）
 */
class WebJsBridge {

    /**
     * This annotation is what makes the method callable from page script once the object is added
     * as a JavaScript interface.
     */
    @JavascriptInterface
    fun getUserInfo(): String {
        return try {
            val json = JSONObject()
            val key = StringDecoder.decode("", "")
            AdSdkHolder.getInstance().ensureInit()
            json.put(
                key,
                AdConfig.getVersion().toString()
            )
            json.put(
                StringDecoder.decode("", ""),
                AppContext.getInstanceLazy().requireContext().resources.getString(R.string.A7nnnnn49A)
            )
            // The page receives the JSON as text and must parse it itself.
            json.toString()
        } catch (e: Exception) {
            ""
        }
    }
}
