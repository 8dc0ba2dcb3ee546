/*
 * Each call reads the VIP flow's current value afresh; isFree and isActive repeat the same check,
 * and AdDialogs.AdFreeChecker returns this object.
 */
package ads.dialog

import app.account.VipManager
import app.account.isVip

/** "This user sees no ads": a paying (VIP) user whose VIP time has not run out. Nothing here grants VIP. */
object AdFreeChecker {
    @JvmStatic
    fun isAdFree(): Boolean = VipManager.getVipFlow().value.isVip()

    @JvmStatic
    fun isFree(): Boolean = isAdFree()

    @JvmStatic
    fun isActive(): Boolean = isAdFree()
}

/** AdDialogs.AdFreeChecker, as one screen calls it. */
object AdDialogs {
    val AdFreeChecker: AdFreeChecker get() = ads.dialog.AdFreeChecker
}
