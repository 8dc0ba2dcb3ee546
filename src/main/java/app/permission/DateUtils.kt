package app.permission

/** Time-of-day helpers on millisecond timestamps. */
object DateUtils {
    /** The timestamp cut back to the start of its day, as [Long.floorToHour] does for every caller. */
    fun floorToHour(time: Long): Long = time.floorToHour()
}
