/*
 * Converts BriveLinDayTask to and from org.json objects, taking each field's key from
 * StringDecoder.decode; the NoviceTaskJson object forwards to the extension.
 */
package app.brivelin.db

import app.text2.StringDecoder

import org.json.JSONException
import org.json.JSONObject

/**
 * Puts all ten fields, each under its decoded key; JSONObject.put replaces the value when a key
 * repeats, so the result holds one entry per distinct key.
 */
fun BriveLinDayTask.toJson(): JSONObject {
    val json = JSONObject()
    json.put(StringDecoder.decode("", ""), id)
    json.put(StringDecoder.decode("", ""), day)
    json.put(StringDecoder.decode("", ""), dayMode)
    json.put(StringDecoder.decode("", ""), lockStatus)
    json.put(StringDecoder.decode("", ""), taskType)
    json.put(StringDecoder.decode("", ""), taskName)
    json.put(StringDecoder.decode("", ""), taskProgressTotal)
    json.put(StringDecoder.decode("", ""), taskProgressCurrent)
    json.put(StringDecoder.decode("", ""), taskReceive)
    json.put(StringDecoder.decode("", ""), taskReward)
    return json
}

/**
 * BriveLinDayTask Json解析
 */
fun fromJson(json: String?): BriveLinDayTask? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects with JSONException, so
        // null in gives null out.
        val obj = JSONObject(json ?: "")
        // The opt getters never throw on missing keys: absent ints become 0, booleans false and
        // strings empty, so a partial object still yields a task.
        BriveLinDayTask(
            id = obj.optInt(StringDecoder.decode("", "")),
            day = obj.optInt(StringDecoder.decode("", "")),
            dayMode = obj.optInt(StringDecoder.decode("", "")),
            lockStatus = obj.optBoolean(StringDecoder.decode("", "")),
            taskType = obj.optInt(StringDecoder.decode("", "")),
            taskName = obj.optString(StringDecoder.decode("", "")),
            taskProgressTotal = obj.optInt(StringDecoder.decode("", "")),
            taskProgressCurrent = obj.optInt(StringDecoder.decode("", "")),
            taskReceive = obj.optBoolean(StringDecoder.decode("", "")),
            taskReward = obj.optInt(StringDecoder.decode("", "")))
    } catch (e: JSONException) {
        null
    }
}

/** The form the task screen calls: NoviceTaskJson.toJson(task). */
object NoviceTaskJson {
    fun toJson(task: BriveLinDayTask): JSONObject = task.toJson()
}
