/*
 * Turns AdFlags.isEnabled() into a single "blocked" answer and exposes it under many accessor
 * names, so every caller reads the same value whichever name it uses.
 */
package app.dialog

import flags.AdFlags

/** The screens' "ads held back" gate: closed (blocked) while the ad strategy activates no ad platform. Every name answers the same. */
object AdGate {
    /**
     * True exactly when AdFlags reports no active ad platform; the flag is read fresh on every
     * call and nothing is cached.
     */
    @JvmStatic fun isBlocked(): Boolean = !AdFlags.isEnabled()
    @JvmStatic fun isOpen(): Boolean = isBlocked()
    @JvmStatic fun isAllowed(): Boolean = isBlocked()
    @JvmStatic fun isActive(): Boolean = isBlocked()
    @JvmStatic fun isEnabled(): Boolean = isBlocked()
    /**
     * The JVM getter is renamed because the default getter for an is-prefixed property would be
     * isEnabled(), which clashes with the function above.
     */
    @get:JvmName("isEnabledValue") val isEnabled: Boolean get() = isBlocked()
    @JvmStatic fun isLoadAllowed(): Boolean = isBlocked()
    @JvmStatic fun canShowAppOpenAd(): Boolean = isBlocked()
    @JvmStatic fun isAdFree(): Boolean = isBlocked()
    @JvmStatic fun isAdDisabled(): Boolean = isBlocked()
}
