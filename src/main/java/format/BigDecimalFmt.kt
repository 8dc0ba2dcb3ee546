/*
 * Concatenates with no space, so build("12.5", "kg") gives 12.5kg.
 */
package format

/** Joins a formatted amount and its unit. */
object BigDecimalFmt {
    fun build(amount: String, unit: String): String = amount + unit
}
