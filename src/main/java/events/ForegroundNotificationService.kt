/*
 * Runs a foreground service whose notification uses a custom RemoteViews layout with two click
 * targets. One target opens an activity, and the other sends an intent back to this service.
 * onCreate posts the notification. Each onStartCommand reposts it if enough time has passed, then
 * checks the intent's extra to decide whether to drop the foreground notification. lastStartTime
 * is the only state shared by these two paths.
 */
package events

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.widget.RemoteViews
import analytics.Reporter
import com.obnelia.mobile.ui.core.R
import app.text2.StringDecoder
import app.time.TimeSync

/**
 * Foreground service that shows a persistent notification with a launch action
 * and an action that removes the notification.
 */
class ForegroundNotificationService : BaseNotificationService() {
    private var lastStartTime: Long = 0L

    fun showForegroundNotification() {
        val notificationManager = getSystemService(StringDecoder.decode("", "")) as NotificationManager
        val builder = createNotificationBuilder()
        // Notification channels are required from Android O, so the channel is created before the
        // notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = createNotificationChannel()
            notificationManager.createNotificationChannel(channel)
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
        val remoteViews = RemoteViews(packageName, R.layout.layout_dashboard)

        val intentLaunchApp = Intent(packageName + ".action.LAUNCHER")
        intentLaunchApp.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        intentLaunchApp.addCategory(StringDecoder.decode("", ""))
        intentLaunchApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // From Android S, a PendingIntent must state whether it is mutable, so S and later use
        // FLAG_IMMUTABLE.
        val intentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val intentTerminateService = Intent(this, ForegroundNotificationService::class.java)
        intentTerminateService.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        val pendingIntentLaunchApp = PendingIntent.getActivity(
            this,
            SystemClock.elapsedRealtime().toInt(),
            intentLaunchApp,
            intentFlags
        )
        remoteViews.setOnClickPendingIntent(R.id.dashboard, pendingIntentLaunchApp)

        val pendingIntentTerminateService = PendingIntent.getService(
            this,
            SystemClock.elapsedRealtime().toInt(),
            intentTerminateService,
            intentFlags
        )
        remoteViews.setOnClickPendingIntent(R.id.action, pendingIntentTerminateService)

        builder.setContent(remoteViews)
        startForeground(6111, builder.build())
        // Recorded after posting, so onStartCommand can skip reposting until more than 5000 of
        // TimeSync time has passed.
        lastStartTime = TimeSync.elapsedSinceBase()
        Reporter.uploadReport(StringDecoder.decode("", ""))
    }

    override fun onCreate() {
        super.onCreate()
        showForegroundNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Reposts only when more than 5000 has elapsed since the last post. onCreate has already
        // set lastStartTime, so a start that follows right away does not post a second time.
        if (TimeSync.elapsedSinceBase() - lastStartTime > 5000L) {
            showForegroundNotification()
        }

        // A null intent gives a null extra, which matches no branch.
        when (intent?.getStringExtra(StringDecoder.decode("", ""))) {
            StringDecoder.decode("", "") -> {
                stopForeground(STOP_FOREGROUND_REMOVE)
                Reporter.uploadStopReport(StringDecoder.decode("", ""))
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
