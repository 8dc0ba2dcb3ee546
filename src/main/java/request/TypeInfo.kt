/*
 * Reads a successful OkHttp response into T. String gets the raw text, a protobuf class is filled
 * through its static parseFrom(byte[]), and anything else is read as JSON with Gson.
 */
package request

import com.google.gson.Gson
import com.google.protobuf.MessageLite
import java.io.IOException
import okhttp3.Response

/** How a reply is read: as text, as a protobuf message of [type], or as JSON of [type]. */
class TypeInfo<T>(val type: Class<T>) {

    @Suppress("UNCHECKED_CAST")
    fun parse(response: Response): T {
        // Any code outside 2xx throws, so a 404 reply becomes IOException("HTTP 404").
        if (!response.isSuccessful) throw IOException("HTTP " + response.code)
        val body = response.body ?: throw IOException("empty reply")
        return when {
            type == String::class.java -> body.string() as T
            // The method is found by reflection, so a class without parseFrom(byte[]) throws
            // NoSuchMethodException.
            MessageLite::class.java.isAssignableFrom(type) ->
                type.getMethod("parseFrom", ByteArray::class.java).invoke(null, body.bytes()) as T
            else -> Gson().fromJson(body.string(), type)
        }
    }
}
