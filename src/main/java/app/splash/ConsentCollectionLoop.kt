/*
 * Suspends while collecting AppInitializer.initFlow, passing each value to a
 * PrivacyConsentCollector bound to this splash.
 */
package app.splash

import app.text2.AppInitializer

internal class ConsentCollectionLoop(private val splash: SplashActivity) {
    suspend fun run() {
        val flow = AppInitializer.initFlow
        flow.collect(PrivacyConsentCollector(splash))
    }
}
