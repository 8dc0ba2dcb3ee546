/*
 * Tells whether the device's default locale country matches China's, ignoring case, read afresh on
 * every call.
 */
package app.region

import java.util.Locale

/** The regions the app tells apart; the main screen picks its tab list by [Domestic]. */
enum class RegionConfig {
    Domestic;

    /** The device is set to this region. */
    fun isEnabled(): Boolean = Locale.getDefault().country.equals(Locale.CHINA.country, ignoreCase = true)
}
