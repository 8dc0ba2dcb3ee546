/*
 * Runs the process start-up through an AppLifecycle in two steps.
 */
package app.text2

import android.app.Application
import app.config.AppLifecycle

/**
 * The app's process entry: hands the process start to [AppInitializer] (context and logging first, then the channel,
 * settings store, time sync and ad SDK set-up it holds).
 */
class App : Application() {
    private val lifecycle: AppLifecycle = AppInitializer()

    override fun onCreate() {
        super.onCreate()
        lifecycle.onAppCreate(this)
        // Runs after onAppCreate, so service set-up always sees what that first step prepared.
        lifecycle.initServices(this)
    }
}
