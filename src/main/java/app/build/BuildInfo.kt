/*
 * Reports whether the installed app carries the debuggable flag, read from the application
 * context's ApplicationInfo on each call.
 */
package app.build

import android.content.pm.ApplicationInfo
import app.permission.AppContextHolder

object BuildInfo {
    /** Whether this app was built debuggable (android:debuggable in its manifest). */
    fun isDebuggable(): Boolean = AppContextHolder.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
