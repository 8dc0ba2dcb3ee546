package app.host

import app.text2.AppInitializer

/** Whether the app's SDK start-up (AppInitializer) has finished, so that ads may be requested. */
object AdHostRegistry {
    @JvmStatic
    fun isReady(): Boolean = AppInitializer.initFlow.value
}
