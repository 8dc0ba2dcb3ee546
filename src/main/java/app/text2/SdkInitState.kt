/*
 * Holds no flag itself; every read forwards to AppInitializer.initFlow.
 */
package app.text2

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the ad SDK has finished starting: the flag [AppInitializer] sets when it does. */
object SdkInitState {
    val initialized: MutableStateFlow<Boolean>
        get() = AppInitializer.initFlow
}
