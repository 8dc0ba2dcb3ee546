/*
 * Wraps an optional list of possibly-null ad configs and gives it a custom string form.
 */
package app.ads.config

import app.text2.StringDecoder as Strings

data class WaterfallConfig(
    val waterfall: List<AdConfig?>?
) {
    override fun toString(): String {
        return Strings.d("", "") + waterfall + ")"
    }
}
