package app.permission

/** The forms callers use for [Long.floorToHour] (which floors to the start of the day). */
object TimeUtils {
    @JvmStatic
    fun floorToHour(time: Long): Long = time.floorToHour()
}

fun floorToHour(time: Long): Long = time.floorToHour()
