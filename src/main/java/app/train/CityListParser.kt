/*
 * Parses a JSON document into two city lists. Each element of the top-level array may add cities
 * to the hot list through a three-level nested path and to the indexed list through a two-level
 * path, in document order.
 */
package app.train

import org.json.JSONObject

object CityListParser {
    @JvmStatic
    fun parse(json: String): CityLists {
        val hotList = mutableListOf<CityItem>()
        val indexedList = mutableListOf<CityItem>()

        // Malformed JSON makes this constructor throw JSONException, which is not caught here.
        val root = JSONObject(json)
        val array = root.optJSONArray(app.text2.StringDecoder.decode("", ""))

        // If the top-level array is missing, two empty lists come back instead of an error.
        if (array == null) return CityLists(hotList, indexedList)

        for (i in 0 until array.length()) {
            // A non-object element throws here.
            val item = array.getJSONObject(i)
            // Any missing level in this chain only skips the hot cities for this element.
            val hotItem = item.optJSONObject(app.text2.StringDecoder.decode("", ""))
            val hotData = hotItem?.optJSONObject(app.text2.StringDecoder.decode("", ""))
            val hotRecommendArray = hotData?.optJSONArray(app.text2.StringDecoder.decode("", ""))

            if (hotRecommendArray != null) {
                for (j in 0 until hotRecommendArray.length()) {
                    val city = hotRecommendArray.getJSONObject(j)
                    // optString yields empty text for absent keys, so such cities are still added.
                    val name = city.optString(app.text2.StringDecoder.decode("", ""))
                    val code = city.optString(app.text2.StringDecoder.decode("", ""))
                    hotList.add(
                        CityItem(
                            name,
                            code
                        )
                    )
                }
            }

            // This lookup is independent of the hot path above.
            val orderCityItem = item.optJSONObject(app.text2.StringDecoder.decode("", ""))
            val orderCityArray = orderCityItem?.optJSONArray(app.text2.StringDecoder.decode("", ""))

            if (orderCityArray != null) {
                for (k in 0 until orderCityArray.length()) {
                    val city = orderCityArray.getJSONObject(k)
                    val name = city.optString(app.text2.StringDecoder.decode("", ""))
                    val code = city.optString(app.text2.StringDecoder.decode("", ""))
                    indexedList.add(
                        CityItem(
                            name,
                            code
                        )
                    )
                }
            }
        }

        return CityLists(
            hotRecommendList = hotList,
            indexedCityList = indexedList
        )
    }
}
