package app.config

import app.permission.AppContextHolder as AppContext

/** Resolves config strings from the app's string resources. */
object ConfigStrings {
    const val MAX_CONFIG_ID = 10_000

    /** The string resource for [configId]. */
    fun loadString(configId: Int): String =
        AppContext.getInstanceLazy().requireContext().getString(configId)
}
