/*
 * Reads a string value for the fallback platform. It looks first in private shared preferences
 * and, if nothing is there, calls a content provider with this package's name and picks a field
 * out of the JSON it returns. The first non-null result is cached in memory, so later calls skip
 * both lookups. A null result is retried on every call.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import app.text2.StringDecoder
import org.json.JSONObject

class ConfigReader : ChannelReader2 {

    override val platform: Platform get() = Platform.FallbackPlatform

    /**
     * Stays null until a lookup succeeds, and a null here makes get() try both sources again.
     */
    private var cachedValue: String? = null

    /**
     * Yields null if ChannelManager.appContext is unset on first use, and lazy then keeps that
     * null for this instance.
     */
    private val preferencesLazy = lazy {
        ChannelManager.appContext?.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE)
    }

    private val preferences: SharedPreferences? by preferencesLazy

    override fun get(): String? {
        if (cachedValue == null) {
            cachedValue = preferences?.getString(StringDecoder.decode("", ""), null)
        }
        // Nothing stored locally: ask the content provider instead
        if (cachedValue == null) {
            try {
                val queryArgs = Bundle().apply {
                    putString(StringDecoder.decode("", ""), ChannelManager.appContext?.packageName)
                }
                val configUri = android.net.Uri.parse(StringDecoder.decode("", ""))
                val result = ChannelManager.appContext?.contentResolver?.call(
                    configUri,
                    StringDecoder.decode("", ""),
                    null,
                    queryArgs
                )
                // A null bundle or a missing JSON string leaves cachedValue null.
                cachedValue = result?.let { bundle ->
                    val json = bundle.getString(StringDecoder.decode("", ""))
                    Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + json)
                    json?.let {
                        val jsonObj = JSONObject(it)
                        // optInt returns 0 when the key is absent, so a reply without that key
                        // takes the first branch.
                        if (jsonObj.optInt(StringDecoder.decode("", "")) == 0) {
                            jsonObj.optString(StringDecoder.decode("", ""))
                        } else {
                            jsonObj.optString(StringDecoder.decode("", ""))
                        }
                    }
                }
            } catch (e: Exception) {
                // Malformed JSON or an exception from the provider call lands here, leaving
                // cachedValue null.
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e)
            }
        }
        return cachedValue
    }
}
