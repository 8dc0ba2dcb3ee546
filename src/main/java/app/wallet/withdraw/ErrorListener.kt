/*
 * Callback receiving a withdraw error code with its message.
 */
package app.wallet.withdraw

interface ErrorListener {
    fun onError(withdrawErrorCode: WithdrawErrorCode, msg: String)
}
