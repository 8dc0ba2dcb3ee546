/*
 * Ad callback that runs SplashActivity.setupContentOf on the splash whether the ad closes or
 * fails.
 */
package app.splash

import app.adevents.AdCallback

internal class LaunchCallbackAdapter(private val splash: SplashActivity) : AdCallback {
    override fun onAdClosed() {
        SplashActivity.setupContentOf(splash)
    }

    override fun onAdFailed() {
        SplashActivity.setupContentOf(splash)
    }
}
