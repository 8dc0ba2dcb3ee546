/*
 * Appends every value in order to a builder the caller supplies, then returns the builder's whole
 * text.
 */
package app.util

/** Appends the parts to [builder] and returns the whole text. */
object StringConcat {
    @JvmStatic
    fun append(builder: StringBuilder, vararg parts: Any?): String {
        parts.forEach { builder.append(it) }
        // The returned text also holds anything the builder contained before the call.
        return builder.toString()
    }
}
