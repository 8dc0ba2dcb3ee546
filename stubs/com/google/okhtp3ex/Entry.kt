// Stand-in for the request-signing library the app names com.google.okhtp3ex (not served anywhere):
// only the two members ApiClient calls. The real key and signing rule are not known; this signs with MD5.
package com.google.okhtp3ex

import android.content.Context
import java.security.MessageDigest
import java.util.SortedMap

object Entry {
    /** The key for the server's AES replies: unknown here, so empty (decryption then fails). */
    @JvmStatic
    fun decode(): String = ""

    /** Signature over the sorted parameters: MD5 hex of "k=v&k=v" and the package name. */
    @JvmStatic
    fun HeartBeat(context: Context, params: SortedMap<String, Any>): String {
        val text = params.entries.joinToString("&") { "${it.key}=${it.value}" } + context.packageName
        return MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
