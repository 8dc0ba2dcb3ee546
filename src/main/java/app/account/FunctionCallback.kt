/*
 * Single-method callback that receives an integer function code.
 */
package app.account

interface FunctionCallback {
    fun onFunctionCode(functionCode: Int)
}
