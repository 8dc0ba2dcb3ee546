/*
 * Immutable value holding the pass count that QaViewModel publishes.
 */
package debug.qa

data class QAConfig(val passTimes: Int)
