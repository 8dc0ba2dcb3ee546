/*
 * Keeps one shared Context in a lazily built singleton for code that has no Context of its own.
 */
package app.provider

import android.content.Context

class AppContextHolder private constructor() {
    companion object {
        val instance: AppContextHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppContextHolder()
        }
    }

    private lateinit var appContext: Context

    fun getContext(): Context  = requireContext()

    /**
     * Calling this before setContext throws, because the lateinit field is read directly.
     */
    fun requireContext(): Context  = appContext

    fun setContext(context: Context) {
        this.appContext = context
    }
}
