/*
 * Reads the flag on every call, so a change shows at the next check.
 */
package feature

/** Reads the switch [FeatureToggle] holds (the splash turns it off); [Main] is the same gate under the name HomeStayAdView uses. */
object FeatureGate {
    fun isEnabled(): Boolean = FeatureToggle.enabled

    object Main {
        fun isEnabled(): Boolean = FeatureGate.isEnabled()
    }
}
