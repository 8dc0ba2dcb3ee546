package ad.core

/** [ParamCheck.checkStrings] in the receiver form some callbacks write (`"".checkStrings(...)`). */
fun String.checkStrings(vararg args: Any?) = ParamCheck.checkStrings(this, *args)
