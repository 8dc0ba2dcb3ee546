/*
 * message and data are read-only aliases of label and entry, so both names always agree.
 */
package api.client

/** A server reply: its [code] (200 is success), its [label] (the message) and its [entry] (the data). */
data class BatteryRecord(
    val code: Int,
    val label: String,
    val entry: AdManager?,
) {
    val message: String get() = label
    val data: AdManager? get() = entry
}

/** [parseRecord] in the form that names the data type. */
@JvmName("parseTypedRecord")
fun <T> parseRecord(json: String?): BatteryRecord? = parseRecord(json)
