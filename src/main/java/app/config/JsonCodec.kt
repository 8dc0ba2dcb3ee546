/*
 * Converts JSON text into a Profile and its nested configuration objects, and back again.
 * parseProfile is the entry point. It reads scalar fields with org.json opt accessors, which fall
 * back to 0, false or an empty string for absent keys. Each nested object is turned back into text
 * and handed to parseBounds, parseGroup, parseCategory or parseSettings, and parseGroup and
 * parseCategory call parseItem or parseDetail once per array element. Every fixed key name comes
 * from Strings.decode, and the toJson extensions walk the same tree in the opposite direction,
 * building JSONObject and JSONArray values.
 */
package app.config

import logging.Logger
import app.text2.StringDecoder as Strings
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Any exception thrown here or escaping a nested parser is logged and yields null for the whole
 * profile, so one bad section discards everything.
 */
fun parseProfile(jsonString: String?): Profile? {
    try {
        val jsonObject = JSONObject(jsonString)
        val id = jsonObject.optLong(Strings.decode("", ""))
        val enabled = jsonObject.optBoolean(Strings.decode("", ""))
        val alive = jsonObject.optBoolean(Strings.decode("", ""))
        val name = jsonObject.optString(Strings.decode("", ""))
        val region = jsonObject.optString(Strings.decode("", ""))
        val level = jsonObject.optInt(Strings.decode("", ""))
        // Nested objects are converted back to strings because each nested parser takes text; an
        // absent or non-object value gives null without calling the parser.
        val reward = jsonObject.optJSONObject(Strings.decode("", ""))?.let {
            parseBounds(it.toString())
        }
        val group = jsonObject.optJSONObject(Strings.decode("", ""))?.toString()?.let {
            parseGroup(it)
        }
        val category = jsonObject.optJSONObject(Strings.decode("", ""))?.toString()?.let {
            parseCategory(it)
        }
        val widgets = jsonObject.optJSONObject(Strings.decode("", ""))?.toString()?.let {
            parseSettings(it)
        }
        // takeIf maps the defaults to null: an empty token becomes null, and a delay or extra
        // value of 0 or below becomes null, so -5 gives null while 1500 stays 1500.
        val accessToken = jsonObject.optString(Strings.decode("", "")).takeIf { it.isNotEmpty() }
        val adDelayMs = jsonObject.optLong(Strings.decode("", "")).takeIf { it > 0 }
        val extraValue = jsonObject.optInt(Strings.decode("", "")).takeIf { it > 0 }
        return Profile(id, enabled, alive, name, region, level, reward, group, category, widgets, accessToken, adDelayMs, extraValue)
    } catch (e: Exception) {
        Logger.log(e)
        return null
    }
}

/**
 * Returns null on any parse error as well as when the five counters read as zero; the check uses
 * optInt, so absent counters count as zero.
 */
fun parseBounds(jsonString: String): RewardConfig? {
    try {
        val jsonObject = JSONObject(jsonString)
        // No reward config when all five counters are zero
        if (jsonObject.optInt(Strings.decode("", "")) == 0 &&
            jsonObject.optInt(Strings.decode("", "")) == 0 &&
            jsonObject.optInt(Strings.decode("", "")) == 0 &&
            jsonObject.optInt(Strings.decode("", "")) == 0 &&
            jsonObject.optInt(Strings.decode("", "")) == 0
        ) {
            // Only the five counters are checked, so a payload with a non-zero tokenRate or a
            // filled array but all-zero counters still returns null.
            return null
        }
        return RewardConfig(
            noviceRewardShow = jsonObject.optInt(Strings.decode("", "")),
            noviceRewardGet = jsonObject.optInt(Strings.decode("", "")),
            noviceDoubleRewardShow = jsonObject.optInt(Strings.decode("", "")),
            noviceDoubleRewardGet = jsonObject.optInt(Strings.decode("", "")),
            rewardCeilingValue = jsonObject.optInt(Strings.decode("", "")),
            hugeCashItems = jsonObject.optJSONArray(Strings.decode("", ""))?.let {
                // Elements are read with optInt, so a non-numeric element is stored as 0 rather
                // than failing; an absent array leaves hugeCashItems null.
                ArrayList<Int>().run {
                    for (i in 0 until it.length()) {
                        add(it.optInt(i))
                    }
                    return@run this
                }
            },
            tokenRate = jsonObject.optInt(Strings.decode("", ""))
        )
    } catch (e: Exception) {
        Logger.log(e)
        return null
    }
}

/**
 * Unlike its siblings, this function builds the JSONObject outside the try, so malformed text
 * throws JSONException to the caller; only the WidgetConfigData construction is guarded.
 */
@Throws(JSONException::class)
fun parseSettings(jsonString: String): WidgetConfigData? {
    val jsonObject = JSONObject(jsonString)
    // The extras map is always created, so it is empty rather than null when the nested object is
    // absent; each value is coerced to its string form by optString, so 5 is stored as "5".
    val extraSettings = LinkedHashMap<String, String>().apply {
        jsonObject.optJSONObject(Strings.decode("", ""))?.let { extrasObj ->
            extrasObj.keys().forEach {
                put(it, extrasObj.optString(it, ""))
            }
        }
    }
    return try {
        WidgetConfigData(
            sw = jsonObject.optInt(Strings.decode("", "")),
            img = jsonObject.optString(Strings.decode("", "")),
            timeLimit = jsonObject.optInt(Strings.decode("", "")),
            target = jsonObject.optString(Strings.decode("", "")),
            launchMode = jsonObject.optString(Strings.decode("", "")),
            extraFlags = extraSettings
        )
    } catch (e: Exception) {
        null
    }
}

/**
 * A null argument becomes an empty string, which JSONObject rejects with a JSONException, so null
 * input returns null after logging. Only JSONException is caught here; other exceptions reach the
 * caller.
 */
fun parseGroup(jsonString: String?): Group? {
    try {
        val jsonObject = JSONObject(jsonString.orEmpty())
        val count = jsonObject.optInt(Strings.decode("", ""))
        // Stays null when the array key is absent but becomes an empty list when the array is
        // present and empty; toJson later writes both cases as an empty array.
        var itemArrays: ArrayList<Item?>? = null
        jsonObject.optJSONArray(Strings.decode("", ""))?.let{
            itemArrays = arrayListOf()
            for (i in 0 until it.length()) {
                // A non-object element makes optJSONObject return null, whose Kotlin toString is
                // the text null; parseItem then fails to parse it and a null entry is added,
                // keeping positions aligned with the source array.
                itemArrays!!.add(parseItem(it.optJSONObject(i).toString()))
            }
        }
        return Group(count, itemArrays)
    } catch (e: JSONException) {
        Logger.log(e)
        return null
    }
}

/**
 * Each of the three string arrays is null when its key is absent and otherwise holds every element
 * converted by optString; a JSONException is logged and falls through to the final return of null.
 */
fun parseItem(jsonString: String?): Item? {
    try {
        val jsonObject = JSONObject(jsonString.orEmpty())
        val title = jsonObject.optString(Strings.decode("", ""))
        val subtitle = jsonObject.optString(Strings.decode("", ""))
        val width = jsonObject.optInt(Strings.decode("", ""))
        val height = jsonObject.optInt(Strings.decode("", ""))
        val tag = jsonObject.optString(Strings.decode("", ""))
        val defaultTags: ArrayList<String>? = jsonObject.optJSONArray(Strings.decode("", ""))?.let {
            arrayListOf<String>().run {
                for (i in 0 until it.length()) {
                    add(it.optString(i))
                }
                return@run this
            }
        }
        val imageUrls: ArrayList<String>? = jsonObject.optJSONArray(Strings.decode("", ""))?.let {
            arrayListOf<String>().run {
                for (i in 0 until it.length()) {
                    add(it.optString(i))
                }
                return@run this
            }
        }
        val visibleTags: ArrayList<String>? = jsonObject.optJSONArray(Strings.decode("", ""))?.let {
            arrayListOf<String>().run {
                for (i in 0 until it.length()) {
                    add(it.optString(i))
                }
                return@run this
            }
        }
        return Item(
            title = title,
            subtitle = subtitle,
            width = width,
            height = height,
            tag = tag,
            tagList = defaultTags,
            urlList = imageUrls,
            tagsShown = visibleTags
        )
    } catch (e: JSONException) {
        Logger.log(e)
    }
    return null
}

fun parseCategory(jsonString: String?): Category? {
    try {
        val jsonObject = JSONObject(jsonString.orEmpty())

        val id = jsonObject.optInt(Strings.decode("", ""))
        // Follows the same null-versus-empty rule as parseGroup, and non-object elements likewise
        // become null entries through parseDetail.
        var details: ArrayList<ShortcutData?>? = null
        jsonObject.optJSONArray(Strings.decode("", ""))?.let {
            details = arrayListOf()
            for (i in 0 until it.length()) {
                details!!.add(parseDetail(it.optJSONObject(i).toString()))
            }
            // After the list is filled, its Gson serialization is passed to save on a tagged
            // Logger; this happens only when the array is present.
            Gson().toJson(details).apply {
                Logger.tag(Strings.decode("", "")).save(this)
            }
        }
        return Category(id, details)
    } catch (e: JSONException) {
        Logger.log(e)
    }

    return null
}

fun parseDetail(jsonString: String?): ShortcutData? {
    try {
        val jsonObject = JSONObject(jsonString.orEmpty())
        val button = jsonObject.optString(Strings.decode("", ""))
        val img = jsonObject.optString(Strings.decode("", ""))
        val time = jsonObject.optInt(Strings.decode("", ""))
        val route = jsonObject.optString(Strings.decode("", ""))
        val mode = jsonObject.optString(Strings.decode("", ""))
        // extra is null when the nested object is absent, so toJson can skip it; when the object
        // is present, every key is copied with its value converted by optString.
        var extra: LinkedHashMap<String, String>? = null
        jsonObject.optJSONObject(Strings.decode("", ""))?.let {
            extra = LinkedHashMap()
            for (k in it.keys()) {
                val v = it.optString(k)
                extra!![k] = v
            }
        }

        return ShortcutData(
            button = button,
            img = img,
            time = time,
            router = route,
            mode = mode,
            extra = extra
        )
    } catch (e: JSONException) {
        Logger.log(e)
    }
    return null
}

@Throws(JSONException::class)
fun Profile.toJson(): JSONObject = JSONObject().apply {
    put(Strings.decode("", ""), id)
    putOpt(Strings.decode("", ""), enabled)
    putOpt(Strings.decode("", ""), alive)
    putOpt(Strings.decode("", ""), name)
    putOpt(Strings.decode("", ""), region)
    putOpt(Strings.decode("", ""), level)
    putOpt(Strings.decode("", ""), reward?.toJson())
    putOpt(Strings.decode("", ""), group?.toJson())
    putOpt(Strings.decode("", ""), category?.toJson())
    putOpt(Strings.decode("", ""), accessToken)
}

@Throws(JSONException::class)
fun RewardConfig.toJson(): JSONObject = JSONObject().apply {
    putOpt(Strings.decode("", ""), noviceRewardShow)
    putOpt(Strings.decode("", ""), noviceRewardGet)
    putOpt(Strings.decode("", ""), noviceDoubleRewardShow)
    putOpt(Strings.decode("", ""), noviceDoubleRewardGet)
    putOpt(Strings.decode("", ""), rewardCeilingValue)
    // The array is always written, so a null hugeCashItems comes back from parseBounds as an empty
    // list instead of null.
    put(Strings.decode("", ""), JSONArray().apply {
        hugeCashItems?.forEach { put(it)  }
    })
    putOpt(Strings.decode("", ""), tokenRate)
}

@Throws(JSONException::class)
fun Group.toJson(): JSONObject = JSONObject().apply {
    put(Strings.decode("", ""), count)
    // An absent item list is replaced by an empty one, so the array key is always present in the
    // output.
    put(Strings.decode("", ""), JSONArray().apply {
        (items?: arrayListOf()).forEach { put(it?.toJson()) }
    })
}

@Throws(JSONException::class)
fun Item.toJson(): JSONObject = JSONObject().apply {
    putOpt(Strings.decode("", ""), title)
    putOpt(Strings.decode("", ""), subtitle)
    putOpt(Strings.decode("", ""), width)
    putOpt(Strings.decode("", ""), height)
    putOpt(Strings.decode("", ""), tag)
    // All three arrays are always written, even when the list is null, so a round trip through
    // parseItem turns null lists into empty ones.
    put(Strings.decode("", ""), JSONArray().apply {
        tagList?.forEach { put(it)  }
    })
    put(Strings.decode("", ""), JSONArray().apply{
        urlList?.forEach { put(it) }
    })
    put(Strings.decode("", ""), JSONArray().apply {
        tagsShown?.forEach { put(it)  }
    })
}

@Throws(JSONException::class)
fun Category.toJson(): JSONObject = JSONObject().apply {
    put(Strings.decode("", ""), id)
    // As in Group.toJson, a null shortcuts list is written as an empty array.
    put(Strings.decode("", ""), JSONArray().apply {
        (shortcuts?: arrayListOf()).forEach { put(it?.toJson()) }
    })
}

@Throws(JSONException::class)
fun ShortcutData.toJson(): JSONObject = JSONObject().apply {
    put(Strings.decode("", ""), button)
    put(Strings.decode("", ""), img)
    put(Strings.decode("", ""), time)
    put(Strings.decode("", ""), router)
    put(Strings.decode("", ""), mode)
    // The extras object is written only when extra is non-null, which matches parseDetail leaving
    // extra null when the object is absent.
    extra?.let { map ->
        put(Strings.decode("", ""), JSONObject().apply {
            map.forEach {
                put(it.key, it.value)
            }
        })
    }
}
