/*
 * Carries result strings with flag, level, sametlc and a string map; text aliases result.
 */
package app.train

data class TrainResultBean(
    val result: List<String>,
    val flag: String,
    val level: String,
    val sametlc: String,
    val map: Map<String, String>
) {
    val text: List<String> get() = result
}
