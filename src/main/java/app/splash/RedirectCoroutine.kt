/*
 * Runs the splash redirect step. It initialises the ad SDK, builds a back stack of launch intents
 * from the activity's fromSource and the tracked activity count, sends that stack as one
 * PendingIntent, and then finishes the splash activity.
 */
package app.splash

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import neo.android.ctscroge.tjb.main.MainActivity
import adsdk.AdSdkHolder
import app.envcheck.AdConfig
import ad.core.ActivityTracker as ForegroundTracker
import shortcuts.ShortcutHelper
import app.text2.StringDecoder

internal class RedirectCoroutine(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AdSdkHolder.getSdk().init()
        // Gives the ad configuration a single 300 ms wait when it is not ready; the redirect
        // continues afterwards either way.
        if (!AdConfig.isReady()) {
            delay(300L)
        }
        val stackBuilder = TaskStackBuilder.create(this.activity)
        // MainActivity goes at the bottom of the stack when at most one activity is counted or
        // fromSource equals one specific value.
        if (ForegroundTracker.getInstance().countedActivityCount <= 1 || this.activity.fromSource == StringDecoder.decode("", "")) {
            val mainIntent = Intent(this.activity, MainActivity::class.java)
            if (this.activity.fromSource == StringDecoder.decode("", "")) {
                // These are the new-task and clear-task flags, so MainActivity replaces any
                // existing task.
                mainIntent.addFlags(268435456)
                mainIntent.addFlags(32768)
            }
            mainIntent.putExtra(StringDecoder.decode("", ""), this.activity.fromSource)
            stackBuilder.addNextIntent(mainIntent)
        }

        val fromSource = this.activity.fromSource
        // A prefixed fromSource adds a shortcut intent on top, built from the text after the
        // prefix.
        if (fromSource != null && fromSource.startsWith(StringDecoder.decode("", "")) && this.activity.fromSource != StringDecoder.decode("", "")) {
            stackBuilder.addNextIntent(ShortcutHelper.createIntent(this.activity, fromSource.removePrefix(StringDecoder.decode("", "")), StringDecoder.decode("", "")))
        }
        if (stackBuilder.getIntents().isNotEmpty()) {
            try {
                // API 31 and later require a mutability flag, so FLAG_IMMUTABLE is used there;
                // older versions use FLAG_ONE_SHOT.
                val pendingIntent = if (Build.VERSION.SDK_INT >= 31) stackBuilder.getPendingIntent(0, 67108864) else stackBuilder.getPendingIntent(0, 1073741824)
                pendingIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }
        }
        // Finishes even when no intent was sent or sending was cancelled.
        this.activity.finish()
    }
}
