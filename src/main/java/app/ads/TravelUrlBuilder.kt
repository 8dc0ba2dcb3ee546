/*
 * Attaches percent-encoded query parameters to a base URL. buildUrl maps seven travel search
 * fields to keys from StringDecoder and delegates to appendQuery. appendQuery encodes each key and
 * value through encodeValue, joins the pairs, picks a separator from the base URL's contents, and
 * hands all three pieces to QuizViewModel.join.
 */
package app.ads

import app.text2.StringDecoder
import app.format.Formatter2 as QuizViewModel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Builds complete URLs by appending query parameters to a base URL.
 * - Safely encodes keys and values (UTF-8).
 */
object TravelUrlBuilder {

    @JvmField
    val BASE_URL: String = StringDecoder.decode("", "")

    /** Builds a URL from travel search parameters. */
    fun buildUrl(
        baseUrl: String,
        date: String,
        fromCity: String,
        toCity: String,
        fromCityCode: String,
        toCityCode: String,
        platCode: String = StringDecoder.decode("", ""),
        refId: String = StringDecoder.decode("", "")
    ): String {
        // mapOf keeps this insertion order in the query; if two decoded keys are equal, the later
        // value wins.
        val params = mapOf(
            StringDecoder.decode("", "") to date,
            StringDecoder.decode("", "") to fromCity,
            StringDecoder.decode("", "") to toCity,
            StringDecoder.decode("", "") to fromCityCode,
            StringDecoder.decode("", "") to toCityCode,
            StringDecoder.decode("", "") to platCode,
            StringDecoder.decode("", "") to refId
        )
        return appendQuery(baseUrl, params)
    }

    /** General-purpose: accepts Map<String, String>. */
    fun appendQuery(baseUrl: String, params: Map<String, String>): String {
        // An empty map returns the base unchanged, with no separator.
        if (params.isEmpty()) return baseUrl

        // Form encoding turns spaces into plus signs, so "New York" becomes "New+York".
        val query = params.entries.joinToString(StringDecoder.decode("", "")) { (k, v) ->
            "${encodeValue(k)}=${encodeValue(v)}"
        }

        // Decide separator for the first parameter
        val separator = when {
            baseUrl.contains(StringDecoder.decode("", "")) -> StringDecoder.decode("", "")
            else -> StringDecoder.decode("", "")
        }
        return QuizViewModel.join(baseUrl, separator, query)
    }

    fun encodeValue(value: String): String =
        URLEncoder.encode(value, StandardCharsets.UTF_8.toString())
}
