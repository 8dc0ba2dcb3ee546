/*
 * Keeps one process-wide Context in a mutable field: setContext or setAppContext writes it,
 * getAppContext reads it as nullable, and context, reqireApp and requireContext all require it to
 * have been set.
 */
package app.permission

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContextHolder {
    @JvmField
    var appContext: Context? = null

    /** The forms other files reach the holder by (it was also app.provider.AppContextHolder). */
    @get:JvmName("instance") val instance get() = this
    @get:JvmName("instanceLazy") val instanceLazy get() = this
    @JvmStatic fun getInstance() = this
    @JvmStatic fun getInstanceLazy() = this

    val context: Context get() = requireContext()

    fun getAppContext(): Context? = appContext

    fun reqireApp(): Context = requireContext()

    fun requireContext(): Context {
        // The !! throws NullPointerException if nothing has been stored yet.
        return appContext!!
    }

    fun setContext(context: Context) {
        appContext = context
    }

    fun setAppContext(context: Context) = setContext(context)
}
