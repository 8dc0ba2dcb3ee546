/*
 * Keeps a server-corrected clock for the app. refresh launches a request in a process-wide
 * lifecycle scope and collects the String response through TimeCollector. TimeCollector stores the
 * gap between the device clock and the server's timestamp, which is in seconds, in baseTime.
 * elapsedSinceBase and its aliases subtract baseTime from the device clock, so until a sync
 * succeeds they return plain device time. The other helpers format durations, the current date,
 * weekday names and any given timestamp.
 */
package app.time

import androidx.lifecycle.ProcessLifecycleOwner
import app.config.KClassProvider
import app.config.LifecycleScopeHelper
import request.toFlow
import request.RequestBuilder
import app.text2.StringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object TimeSync {
    private val defaultPattern = StringDecoder.decode("", "")

    /**
     * Thirty minutes, or 1,800,000 ms. refresh skips a request when less than this has passed
     * since the last server timestamp.
     */
    private const val SYNC_INTERVAL_MS = 30*60_000
    /**
     * Server time in ms from the last successful sync. Because it starts at 0, the first refresh
     * passes the interval check.
     */
    private var lastRequestTime = 0L
    private var baseTime = 0L // 基准时间时间戳
    private val dateFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.CHINA)

    /** Server-corrected now, in ms (callers also read it as Clocks.TimeSync / currentTimeMillis / now). */
    fun elapsedSinceBase() = System.currentTimeMillis() - baseTime

    fun currentTimeMillis() = elapsedSinceBase()

    fun now() = elapsedSinceBase()

    fun getElapsedSinceBase() = elapsedSinceBase()

    fun formatDuration(seconds: Int) = getFormatDuration(seconds)

    fun formatNow() = getFormatTime()

    val TimeSync get() = this

    // 将秒数格式化为时、分、秒
    fun getFormatDuration(seconds: Int): String {
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds.
        val hours = seconds / 3600
        val remainder = seconds % 3600
        val minutes = remainder / 60
        val secs = remainder % 60
        return StringDecoder.decode("", "").format(hours, minutes, secs)
    }

    fun getFormatTime(): String {
        return dateFormat.format(Date())
    }

    // 获取星期
    fun getWeekName(time: Long): String {
        val instance = Calendar.getInstance()
        instance.timeInMillis = time
        return when (instance.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> StringDecoder.decode("", "")
            Calendar.MONDAY -> StringDecoder.decode("", "")
            Calendar.TUESDAY -> StringDecoder.decode("", "")
            Calendar.WEDNESDAY -> StringDecoder.decode("", "")
            Calendar.THURSDAY -> StringDecoder.decode("", "")
            Calendar.FRIDAY -> StringDecoder.decode("", "")
            Calendar.SATURDAY -> StringDecoder.decode("", "")
            else -> ""
        }
    }

    // 按指定格式格式化毫秒时间戳
    fun formatTime(time: Long, pattern: String?): String {
        val date = Date(time)
        // A new formatter is built on each call and uses the default locale, unlike dateFormat's
        // fixed locale.
        val format = SimpleDateFormat(pattern)
        return format.format(date)
    }

    /**
     * 自动触发网络请求校准（内置防抖）
     */
    fun refresh(ignoreInterval: Boolean = false) {
        // Both values are server-corrected ms, so this is the time since the last successful sync.
        // A failed request leaves lastRequestTime unchanged, so each call after a failure sends
        // again.
        val timeSinceLast = elapsedSinceBase() - lastRequestTime
        if (timeSinceLast > SYNC_INTERVAL_MS || ignoreInterval) {
            // 发起异步请求
            val lifecycleScopeOf1 = ProcessLifecycleOwner.get()
            val lifecycleScopeOf = LifecycleScopeHelper.lifecycleScopeOf("", "",lifecycleScopeOf1, lifecycleScopeOf1)
            lifecycleScopeOf.launch {
                // Exceptions from the request flow are swallowed, and both baseTime and
                // lastRequestTime keep their old values.
                RequestBuilder.create(StringDecoder.decode("", "")).toFlow(
                    KClassProvider.forClass(String::class.java)
                )
                    .catch {
                        // 忽略请求异常
                    }.collect(TimeCollector)
            }
        }
    }

    /**
     * Receives each response string and writes the clock state shared with the outer object.
     */
    private object TimeCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            applyTime(value)
        }

        private suspend fun applyTime(json: String) {
            val timeResponse = parseTimeResponse(json)
            // 服务端时间戳为秒，换算为毫秒后与 elapsedSinceBase() 比较
            val timestamp = timeResponse?.data?.timestamp?.takeIf { it > 0 } ?: return
            lastRequestTime = timestamp * 1000
            // Example: with the device at 1,000,500 ms and the server at 990 s, baseTime becomes
            // 10,500. elapsedSinceBase then yields 990,000 ms plus the time elapsed since.
            baseTime = System.currentTimeMillis() - timestamp * 1000
        }
    }
}
