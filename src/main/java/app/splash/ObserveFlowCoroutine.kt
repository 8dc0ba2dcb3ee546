/*
 * Collects the activity's loadingFlow in a coroutine and hands each emission to a
 * SplashStateCollector for that activity; it suspends until the flow ends.
 */
package app.splash

import app.splash.SplashActivity.SplashStateCollector
import kotlinx.coroutines.CoroutineScope

internal class ObserveFlowCoroutine(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.activity.loadingFlow.collect(SplashStateCollector(this.activity))
    }
}
