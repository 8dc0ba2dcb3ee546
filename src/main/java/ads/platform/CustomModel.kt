/*
 * Immutable value wrapping one string, converted to and from JSON by fromJson and toJson.
 */
package ads.platform

internal data class CustomModel(val customModel: String)
