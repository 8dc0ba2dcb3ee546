/*
 * Holds a reply envelope of status, code, message and data read from JSON text. fromJsonString
 * builds a JSONObject and hands it to fromJson, which reads each field with opt calls so a missing
 * key falls back to 0 or an empty string. Any exception during parsing is printed and turned into
 * null. parse makes the same call under another name.
 */
package app.feed

import app.text2.StringDecoder as Strings
import org.json.JSONObject

data class SimpleResponseBean(
    val status: Int = 0,
    val code: Int = 0,
    val message: String = "",
    val data: String = ""
) {
    companion object {
        fun fromJson(json: JSONObject): SimpleResponseBean {
            return SimpleResponseBean(
                status = json.optInt(Strings.decode("", ""), 0),
                code = json.optInt(Strings.decode("", ""), 0),
                message = json.optString(Strings.decode("", ""), ""),
                data = json.optString(Strings.decode("", ""), "")
            )
        }

        fun parse(jsonString: String): SimpleResponseBean? = fromJsonString(jsonString)

        fun fromJsonString(jsonString: String): SimpleResponseBean? {
            return try {
                // Malformed text throws here and is caught below.
                val json = JSONObject(jsonString)
                fromJson(json)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}

/** The name TicketViewModel2 reads the {code, data} reply under. */
typealias SimpleResponse = SimpleResponseBean
