/*
 * Trims first, so " 12.5 " gives 12.5; null, blank and "abc" give 0.0.
 */
package app.conduct

/** A price or eCPM text as a number; 0 when it is empty or not a number. */
fun String?.toDoubleOrZero(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0

@JvmName("parseDoubleOrZero")
fun toDoubleOrZero(value: String?): Double = value.toDoubleOrZero()
