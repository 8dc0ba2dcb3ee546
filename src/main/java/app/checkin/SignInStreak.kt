/*
 * Tracks a daily sign-in reward in SettingsStore: a lazily built table of per-round amounts, a
 * once-per-day allowance that starts at 9, a running counter, a string of sign-in day digits, and
 * a seven-day countdown with an expiry time. Every read and write goes through
 * SettingsStore.instance() under the decoded keys, so all callers share the same stored state.
 * startCountdown writes the start and expiry times that daysSinceStart, daysUntilExpiry and
 * isExpired read. The highlight helpers colour part of a label.
 */
package app.checkin

import preference.SettingsStore
import app.permission.TimeUtils as DateUtil
import app.text2.StringDecoder
import logging.AdLogger

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.content.res.ResourcesCompat

import java.util.Calendar
import java.util.Formatter

import kotlin.math.max

object SignInStreak {
    @JvmField
    val amountKey = StringDecoder.decode("", "")
    @JvmField
    val lastSignDateKey = StringDecoder.decode("", "")
    @JvmField
    val expiryKey = StringDecoder.decode("", "")
    @JvmField
    val moneyFormatKey = StringDecoder.decode("", "")
    @JvmField
    val dayListKey = StringDecoder.decode("", "")
    @JvmField
    val lastDateKey = StringDecoder.decode("", "")
    @JvmField
    val remainingKey = StringDecoder.decode("", "")
    @JvmField
    val counterKey = StringDecoder.decode("", "")
    @JvmField
    val startTimeKey = StringDecoder.decode("", "")

    const val FIRST_AMOUNT = 7990
    const val TOTAL_AMOUNT = 9900
    const val MAX_ROUNDS = 70
    const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    // Amount for each round, keyed by round index; later rounds split what is left of the total.
    @JvmField
    val countTableLazy = lazy {
        val list = mutableListOf<Int>()
        var index = 0
        while (index <= MAX_ROUNDS) {
            val sum = list.sum()
            val value = if (list.isEmpty()) FIRST_AMOUNT
            else (TOTAL_AMOUNT - sum) / bonusStep(index)
            list.add(max(value, 1))
            AdLogger.log("次数:$index" + "," + "和:${(sum + max(value, 1))/100f}" + "," + "本次数值:${(max(value, 1))/100f}")
            index += 1
        }
        list.mapIndexed { i, value -> i to value }.toMap()
    }

    fun countTable(): Map<Int, Int> {
        return countTableLazy.value
    }

    /**
     * Gives the divisor 5 for rounds up to 5, 10 for rounds 6 to 10, and 15 after that, so later
     * rounds take a smaller share of the remainder.
     */
    private fun bonusStep(time: Int): Int {
        val step = 5
        if (time > step) {
            if (time > (step + 5)) return (step + 10)
            else return (step + 5)
        } else return step
    }

    /**
     * The value is scaled by 0.01 before formatting, so 7990 is formatted as 79.9.
     */
    fun formatMoney(money: Long): String {
        return Formatter().format(StringDecoder.decode("", ""), money * 0.01f)
            .toString()
    }

    fun resetRemaining() {
        SettingsStore.instance().putInt(remainingKey, 9)
    }

    /**
     * Reads the stored counter, treating a missing value as 0, adds to it, stores the sum and
     * returns it.
     */
    fun addToCounter(add: Long): Long {
        val store = SettingsStore.instance()
        val raw = store.getLong(counterKey, 0)
        val sum = raw + add
        SettingsStore.instance().putLong(counterKey, sum)
        return sum
    }

    /**
     * Each stored character becomes one digit, and digitToInt throws if a character is not a
     * digit.
     */
    fun readDayDigits(): List<Int> {
        val raw = SettingsStore.instance().getString(dayListKey, "") ?: return emptyList()
        if (raw.isEmpty()) return emptyList()
        return raw.map { it.digitToInt() }
    }

    /**
     * Appends the day's decimal text to the stored string, so a day of 12 adds two characters and
     * is read back as 1 and 2.
     */
    fun appendSignDay(day: Int) {
        val raw = SettingsStore.instance().getString(dayListKey, "")
        SettingsStore.instance().putString(dayListKey, raw + day)
    }

    /**
     * With no expiry stored this returns 6. Otherwise it returns the whole days left, rounded
     * down, so 2.5 days gives 2 and anything under one day gives 0.
     */
    fun daysUntilExpiry(): Int {
        val store = SettingsStore.instance()
        val expiry = store.getLong(expiryKey, 0)
        if (expiry == 0L) return 6
        val diff = expiry - System.currentTimeMillis()
        if (diff > 0 && diff >= DAY_MILLIS) return (diff / DAY_MILLIS).toInt()
        return 0
    }

    /**
     * Starts from 9 when nothing is stored and never goes below 0.
     */
    fun consumeRemaining() {
        val store = SettingsStore.instance()
        val current = store.getInt(remainingKey, 9)
        val sub = current - 1
        SettingsStore.instance().putInt(remainingKey, if (sub < 0) 0 else sub)
    }

    fun hasRemaining(): Boolean {
        return currentRemaining() > 0
    }

    /**
     * Unlike hasRemaining, this ignores the date, so the count left from an earlier day still
     * counts.
     */
    fun hasStoredRemaining(): Boolean {
        return SettingsStore.instance().getInt(remainingKey, 9) > 0
    }

    /**
     * Compares calendar year and day of year in the default time zone. A time later today or in
     * the future gives false, and 0 counts as before today.
     */
    fun isBeforeToday(pre: Long): Boolean {
        val cal = Calendar.getInstance()
        cal.timeInMillis = pre
        val cur = Calendar.getInstance()
        return cur.get(Calendar.YEAR) > cal.get(Calendar.YEAR)
                || (cur.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && cur.get(Calendar.DAY_OF_YEAR) > cal.get(
            Calendar.DAY_OF_YEAR
        ))
    }

    /**
     * Resets to 9 when the stored date is from an earlier day, including when no date is stored.
     */
    fun currentRemaining(): Int {
        val store = SettingsStore.instance()
        val date = store.getLong(lastDateKey, 0)
        val value = store.getInt(remainingKey, 9)
        if (isBeforeToday(date)) return 9
        return value
    }

    fun startCountdown() {
        val now = System.currentTimeMillis()
        SettingsStore.instance().putLong(lastSignDateKey, now)
        // The expiry is seven days after now, passed through DateUtil.floorToHour before it is
        // stored.
        val end = now + 7 * DAY_MILLIS
        SettingsStore.instance().putLong(expiryKey, DateUtil.floorToHour(end))
    }

    fun daysSinceStart(): Int {
        val store = SettingsStore.instance()
        val now = System.currentTimeMillis()
        val start = store.getLong(lastSignDateKey, 0)
        // A missing start time, or one in the future, counts as day 0.
        if (start == 0L || start > now) return 0
        // Whole days between the two floorToHour results, rounded down.
        return ((DateUtil.floorToHour(now) - DateUtil.floorToHour(start)) / DAY_MILLIS).toInt()
    }

    fun isExpired(): Boolean {
        val expiry = SettingsStore.instance().getLong(expiryKey, 0)
        if (expiry == 0L) return false
        return expiry <= System.currentTimeMillis()
    }

    fun countFor(time: Int): Int {
        // Rounds outside 0 to 70 get the amount 1.
        val value = countTable()[time] ?: 1
        AdLogger.log("" + time + "" + value)
        return value
    }

    fun bonusAmount(time: Int): Int = countFor(time)

    fun highlightText(context: Context, colorRes: Int, srcContent: String, targetText: String) =
        highlight(context, colorRes, srcContent, targetText)

    fun highlightRewardText(context: Context, colorRes: Int, srcContent: String, targetText: String) =
        highlight(context, colorRes, srcContent, targetText)

    /**
     * Colours only the first place where targetText appears; if it does not appear, the text comes
     * back without any colour.
     */
    fun highlight(context: Context, colorRes: Int, srcContent: String, targetText: String): SpannableString {
        val color = ForegroundColorSpan(ResourcesCompat.getColor(context.resources, colorRes, context.theme))
        val spannable = SpannableString(srcContent)
        val start = srcContent.indexOf(targetText)
        if (start >= 0) {
            spannable.setSpan(color, start, start + targetText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return spannable
    }
}
