/*
 * Reads the channel name from the application's manifest meta-data by passing a key produced by
 * StringDecoder to getMetaDataString. The result is nullable and so is the context.
 */
package app.util

import android.content.Context
import app.permission.getMetaDataString
import app.text2.StringDecoder

/** The channel written into the manifest's meta-data. */
object ChannelUtils {
    @JvmStatic
    fun getChannelName(context: Context?): String? = getMetaDataString(context, StringDecoder.decode("", ""))
}
