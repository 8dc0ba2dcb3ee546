/*
 * Posts a short-lived, high-priority notification whose custom layout depends on the current
 * edition, then vibrates the device directly. showNotification returns without doing anything
 * unless the edition matches one of a fixed set of values. When it matches, it reports analytics
 * events and gets a layout from createViews. It then attaches a launch intent to one view, makes
 * sure a channel exists on API 26 and later, posts the notification under a fixed ID and plays the
 * vibration pattern. createViews maps the edition to a layout, handing some editions to
 * styleViews, which chooses by NoviceGuideFlags.style; setRatioText fills one text view from the
 * ad settings.
 */
package app.ads.overlay

import analytics.EventReporter
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.config.AppConfigManager
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.currentEdition
import events.EventNameBuilder

object DetainNotifier {
    /**
     * Because the ID never changes, each new post replaces any earlier notification from this
     * object that is still showing.
     */
    const val NOTIFICATION_ID = 1
    @JvmField
    val CHANNEL_ID = StringDecoder.decode("", "")
    @JvmField
    val CHANNEL_NAME = StringDecoder.decode("", "")

    fun showNotification(context: Context) {
        // Nothing happens here, not even event reporting, unless the edition equals one of these
        // decoded values.
        if (currentEdition == StringDecoder.decode("", "") || currentEdition == StringDecoder.decode("", "") || currentEdition == StringDecoder.decode("", "") ||
            currentEdition == StringDecoder.decode("", "") || currentEdition == StringDecoder.decode("", "") ||
            currentEdition == StringDecoder.decode("", "") || currentEdition == StringDecoder.decode("", "") ||
            currentEdition == StringDecoder.decode("", "") || currentEdition == StringDecoder.decode("", "") ||
            currentEdition == StringDecoder.decode("", "")
        ) {
            EventReporter.recordEvent(StringDecoder.decode("", ""))
            val notificationManager = context.getSystemService(StringDecoder.decode("", "")) as NotificationManager
            // Records one of two events depending on whether the user allows notifications; the
            // notification is built and posted in both cases.
            if(notificationManager.areNotificationsEnabled()) {
                EventReporter.recordEvent(StringDecoder.decode("", ""))
            }else{
                EventReporter.recordEvent(StringDecoder.decode("", ""))
            }

            val packageName = context.packageName
            val editionValue = currentEdition
            // Null when the edition has no layout mapping; the click intent is then skipped and
            // the builder receives null content.
            val mRemoteViews = createViews(packageName, editionValue)
            val appIntent = Intent(EventNameBuilder.build(context.packageName, ".action.LAUNCHER"))
            appIntent.putExtra(StringDecoder.decode("", ""), "novice_detain_notification_$currentEdition")
            if (null != mRemoteViews) {
                // The request code comes from elapsedRealtime, so it differs between calls. On API
                // 31 and later only FLAG_IMMUTABLE is passed; below that only FLAG_UPDATE_CURRENT
                // is passed.
                val appPendingIntent = PendingIntent.getActivity(
                    context, SystemClock.elapsedRealtime().toInt(),
                    appIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )
                mRemoteViews.setOnClickPendingIntent(R.id.He904Heeee0, appPendingIntent)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // After a channel ID is first created, Android keeps the user's importance and
                // vibration settings for it, so later calls do not reset them.
                val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
                // The pattern waits 0 ms, vibrates for 500 ms, pauses for 500 ms, then vibrates
                // for 500 ms.
                val pattern = longArrayOf(0, 500, 500, 500)
                // 设置通知震动
                channel.enableVibration(true)
                channel.vibrationPattern = pattern
                notificationManager.createNotificationChannel(channel)
            }

            // Priority, vibrate and sound settings here take effect on devices below API 26, where
            // channels do not exist. Timeout auto-dismisses the notification after 5 seconds, and
            // auto-cancel removes it when tapped.
            val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.A0v1vAvvv)
                .setContent(mRemoteViews).setPriority(NotificationCompat.PRIORITY_MAX)
                .setVibrate(longArrayOf(0, 500, 500, 500))
                .setDefaults(Notification.DEFAULT_SOUND)//设置声音
                .setTimeoutAfter(5000)
                .setAutoCancel(true)

            (context.getSystemService(StringDecoder.decode("", "")) as NotificationManager).notify(
                NOTIFICATION_ID,
                builder.build()
            )
            // This vibration is played directly, separately from the notification's own vibration,
            // so it does not depend on the channel's settings.
            val vibrator = context.getSystemService(StringDecoder.decode("", "")) as Vibrator
            // 数组第一个0表示立即启动震动，第二个500表示震动持续时间（单位毫秒）
            val pattern = longArrayOf(0, 500, 500, 500)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A repeat index of -1 plays the waveform once without looping.
                val patternEffect = VibrationEffect.createWaveform(pattern, -1)
                vibrator.vibrate(patternEffect)
            } else {
                vibrator.vibrate(pattern, -1)
            }
        }

    }

    private fun createViews(packageName: String, editionValue: String?): RemoteViews? {
        // Any edition not listed here yields null.
        val mRemoteViews: RemoteViews? = when (editionValue) {
            StringDecoder.decode("", ""), StringDecoder.decode("", "") -> {
                styleViews(packageName)
            }
            StringDecoder.decode("", "") -> {
                RemoteViews(packageName, R.layout.DDuuu440uu)
            }
            StringDecoder.decode("", "") -> {
                RemoteViews(packageName, R.layout.Cmm72Cmmm8)
            }
            StringDecoder.decode("", "") -> {
                // Only this branch and the one below also fill in the ratio text.
                RemoteViews(packageName, R.layout.Cuu3uu149Cu).apply {
                    setRatioText(this)
                }
            }
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "") -> {
                RemoteViews(packageName, R.layout.Cpp19ppp0C)
            }
            StringDecoder.decode("", "") -> {
                RemoteViews(packageName, R.layout.Cuuu2275uCu).apply {
                    setRatioText(this)
                }
            }
            StringDecoder.decode("", "") -> {
                RemoteViews(packageName, R.layout.DDuu3u521uu)
            }
            else -> null
        }
        return mRemoteViews
    }

    private fun styleViews(packageName: String): RemoteViews? {
        // Style values other than 1, 2 and 3 give null.
        return when (NoviceGuideFlags.style) {
            1 -> {
                RemoteViews(packageName, R.layout.D416xxx7xDx)
            }
            2 -> {
                RemoteViews(packageName, R.layout.D51Db0bbbb)
            }
            3 -> {
                RemoteViews(packageName, R.layout.D801bbD2bbb)
            }
            else -> null
        }
    }
    /**
     * Shows numerator divided by denominator as a float string, for example 3 and 4 give "0.75".
     * Float division does not throw, so a zero denominator produces "Infinity", or "NaN" when the
     * numerator is also 0.
     */
    fun setRatioText(notificationLayout:RemoteViews) {
        notificationLayout.setTextViewText(R.id.KgKg0g337gg,
            "${AppConfigManager.adSettings.numerator.toFloat()/AppConfigManager.adSettings.denominator}")
    }
}
