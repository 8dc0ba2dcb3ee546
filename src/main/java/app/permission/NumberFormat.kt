package app.permission

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Formatter
import kotlin.math.log10
import kotlin.math.pow

fun Int.formatIntPercent(): String = Formatter().format(
    LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""),
    this * 0.01f
).toString()

fun Long.formatLongPercent(): String = Formatter().format(
    LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""),
    this * 0.01f
).toString()

fun Float.formatFloat(): String = String.format(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""), this)

/** The Float form of [Double.roundDouble]. */
fun Float.roundDouble(digits: Int): Double = toDouble().roundDouble(digits)

/** The call form one withdraw-result listener writes: roundDouble(value, digits). */
@JvmName("roundDoubleOf")
fun roundDouble(value: Float, digits: Int): Double = value.roundDouble(digits)

/** The plain-call form of [Float.roundFloat]. */
fun roundFloat(value: Float, digits: Int): Float = value.roundFloat(digits)

/** The form with the number of decimals given. */
fun Float.formatFloat(digits: Int): String = String.format("%.${digits}f", this)

fun Float.hasFractionalPart(): Boolean = (this % 1) != 0f

fun String.matchesPattern(): Boolean = this.matches(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "").toRegex())


fun Double.formatDouble(): String = Formatter().format(
    LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""),
    this
).toString()

fun Double.roundDouble(digits: Int, model: RoundingMode = RoundingMode.FLOOR): Double {
    var pattern = LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")
    for (i in 1..digits) {
        pattern += "#"
    }
    val df = DecimalFormat(pattern)
    df.roundingMode = model
    return df.format(this).toDouble()
}

/** The Float form WithdrawDialog rounds a cash value by (through its decimal text, so 0.7f stays 0.7). */
/** The cash value a withdraw result shows, rounded to [digits] decimals as [roundDouble] does. */
fun Float.toLongPercent(digits: Int): Double = roundDouble(digits)

fun Float.roundDouble(digits: Int, model: RoundingMode = RoundingMode.FLOOR): Double =
    toString().toDouble().roundDouble(digits, model)

fun Float.roundFloat(digits: Int, model: RoundingMode = RoundingMode.FLOOR): Float {
    var pattern = LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")
    for (i in 1..digits) {
        pattern += "#"
    }
    val df = DecimalFormat(pattern)
    df.roundingMode = model
    return df.format(this).toFloat()
}

fun Long.formatFileSize(): String {
    if (this <= 0) return LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")

    val units = arrayOf(
        LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""),
        LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""),
        LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""),
        LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""),
        LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")
    )
    val digitGroups = (log10(this.toDouble()) / log10(1024.0)).toInt()

    return String.format(
        LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""),
        this / 1024.0.pow(digitGroups.toDouble()),
        units[digitGroups]
    )
}


// 常量定义
const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L
