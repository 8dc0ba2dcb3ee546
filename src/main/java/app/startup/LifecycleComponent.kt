/*
 * Start-up contract: a component reports whether it is deferred and attaches given a context.
 */
package app.startup

import android.content.Context

/** A content workshop (registered per platform id): PlatformManager attaches it when the strategy names its platform, unless it is deferred. */
interface LifecycleComponent {
    val isDeferred: Boolean
    fun attach(context: Context)
}
