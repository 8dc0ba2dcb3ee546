/*
 * country is read from the default locale when the object is made. isSpecial asks RegionChecker on
 * every access.
 */
package region

import java.util.Locale

/** The device's region as the splash screen read it at launch. */
class RegionInfo(val country: String = Locale.getDefault().country) {
    val isSpecial: Boolean get() = RegionChecker.isSpecialRegion()
}
