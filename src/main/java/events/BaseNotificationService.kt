/*
 * Supplies a notification builder and a matching channel for foreground services. Subclasses
 * configure them by overriding the id and name getters. Both factory methods call getChannelId, so
 * a notification built here is posted to the channel created here. On API 26 and above, callers
 * create the channel before they post.
 */
package events

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import app.text2.StringDecoder

/**
 * Service base that builds the notification and channel for a foreground service.
 */
open class BaseNotificationService : LifecycleService() {
    open fun getNotificationId(): Int = 6111
    open fun getChannelId(): String = StringDecoder.decode("", "")
    open fun getChannelName(): String = StringDecoder.decode("", "")

    fun createNotificationBuilder() =
        NotificationCompat.Builder(this@BaseNotificationService, getChannelId()).apply {
            setPriority(NotificationCompat.PRIORITY_MAX)
            setOngoing(true)
            setGroupSummary(false)
            setAutoCancel(false)
            setVibrate(longArrayOf(0L))
            setSound(null)
        }

    /**
     * NotificationChannel exists only from API 26, so callers must check the SDK level first.
     */
    @RequiresApi(26)
    fun createNotificationChannel() =
        NotificationChannel(getChannelId(), getChannelName(), NotificationManager.IMPORTANCE_HIGH).apply {
            description = ""
            vibrationPattern = longArrayOf(0L)
            setSound(null, null)
            enableVibration(true)
        }
}
