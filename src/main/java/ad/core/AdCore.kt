package ad.core

/** The screens' name for the ad core's helpers: the parameter checks of [ParamCheck]. */
object AdCore {
    val ParamCheck: ParamCheck get() = ad.core.ParamCheck
    val AdStrings: ParamCheck get() = ad.core.ParamCheck

    @JvmStatic
    fun checkStrings(vararg args: Any?) = ad.core.ParamCheck.checkStrings(*args)

    /** Whether a reward ad (slot 1030) is loaded and ready to show. */
    fun isReady() = ad.loader.AdSlotManager.getInstance().isAdReady(1030)
}
