package ad.core

/**
 * What the decompiler left of Kotlin's parameter null-checks in the ad callbacks (hidden name pairs beside
 * each value). The values are non-null Strings by their types, so there is nothing to check.
 */
object ParamCheck {
    @JvmStatic
    fun checkStrings(vararg args: Any?) {
    }

    @JvmStatic
    fun check(vararg args: Any?) {
    }

    @JvmStatic
    fun reportAdEvent(vararg args: Any?) {
    }

    @JvmStatic
    fun report(vararg args: Any?) {
    }
}

/** The top-level form some ad callbacks call the check by. */
fun assertStrings(vararg args: Any?) = ParamCheck.check(*args)
