package app.permission

/** Time-of-day helpers on millisecond timestamps. */
object DateUtils {
    private const val HOUR_MILLIS = 60 * 60 * 1000L

    /** The timestamp cut back to the start of its hour. */
    fun floorToHour(time: Long): Long = time - time % HOUR_MILLIS
}
