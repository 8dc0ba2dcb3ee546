/*
 * Carries a single function name and is compared by value as a data class.
 */
package app.config

data class FunctionJumpMessage(val functionName: String)
