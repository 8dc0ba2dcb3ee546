/*
 * True whenever the Domestic region setting is not enabled.
 */
package region

import app.region.RegionConfig

/** Whether the device is set to a region outside the app's home region, where the start preloads no ads. */
object RegionChecker {
    fun isSpecialRegion(): Boolean = !RegionConfig.Domestic.isEnabled()
}
