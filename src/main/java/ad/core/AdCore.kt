package ad.core

/** The screens' name for the ad core's helpers: the parameter checks of [ParamCheck]. */
object AdCore {
    val ParamCheck: ParamCheck get() = ad.core.ParamCheck

    @JvmStatic
    fun checkStrings(vararg args: Any?) = ad.core.ParamCheck.checkStrings(*args)
}
