/*
 * Drives the splash activity from each launch Stage a flow emits. Finished shows a policy dialog.
 * Idle runs the splash setup steps at once. Loading may first set up crash reporting, then runs
 * similar steps with a one-second pause before it registers an ad callback. Cancelled shows a
 * preferences dialog, and Running finishes the activity. Stages are handled one at a time in
 * emission order.
 */
package app.splash

import android.os.Build
import adsdk.AdSdkHolder
import app.analytics.LaunchGate
import app.analytics.Stage
import app.config.ConfigStrings
import app.settings.ChannelManager
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R
import com.tencent.bugly.crashreport.CrashReport
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class LaunchEventCollector(private val splash: SplashActivity) : FlowCollector<Stage> {
    override suspend fun emit(value: Stage) {
        if (value == Stage.Finished) {
            val tag = StringDecoder.decode("", "")
            SplashActivity.getPolicyDialogOf(splash).show(splash.supportFragmentManager, tag)
            return
        }
        if (value == Stage.Idle) {
            splash.showPrivacyDialog()
            splash.requestPermissions()
            splash.setupContent()
            splash.onResumeHook()
            splash.onSplashStart()
            return
        }
        if (value == Stage.Loading) {
            val channel = ChannelManager
            // Crash reporting is only set up when the channel matches
            if (StringDecoder.decode("", "") == channel.getChannel()) {
                // The strategy carries the device model (lowercased with the default locale),
                // channel, version and package name into initCrashReport.
                val ur = CrashReport.UserStrategy(splash.getApplication())
                ur.setDeviceModel(Build.MODEL.lowercase(Locale.getDefault()))
                ur.setAppChannel(channel.getChannel())
                ur.setAppVersion(StringDecoder.decode("", ""))
                ur.setAppPackageName(StringDecoder.decode("", ""))
                val ctx = splash.getApplication()
                // The false passed to initCrashReport below is its debug flag.
                CrashReport.setIsDevelopmentDevice(ctx, false)
                CrashReport.initCrashReport(
                    ctx,
                    ConfigStrings.loadString(R.string.A84yyyy7yA),
                    false,
                    ur
                )
            }
            splash.showPrivacyDialog()
            LaunchGate.setLaunchedFlag()
            splash.requestPermissions()
            splash.onResumeHook()
            // This suspends the collector for one second. Because delay is cancellable, cancelling
            // here skips the callback registration and onSplashEnd.
            delay(1000L)
            // The callback is registered before onSplashEnd, so a closed or failed ad leads to
            // setupContentOf.
            AdSdkHolder.setAdCallback(LaunchCallbackAdapter(splash))
            splash.onSplashEnd()
        } else if (value == Stage.Cancelled) {
            val tag = StringDecoder.decode("", "")
            SplashActivity.getPreferencesOf(splash).show(splash.supportFragmentManager, tag)
        } else if (value == Stage.Running) {
            // Any Stage value not matched above has no effect.
            splash.finish()
        }
    }
}
