/*
 * The result listeners compare these constants by identity. Only SUCCESS takes the success path
 * there, and every other constant is handled as a failure.
 */
package app.wallet.withdraw

/** The results a withdraw can end in: sent and accepted, refused by a gate (coins, ads, login days), or started. */
enum class WithdrawErrorCode {
    SUCCESS,
    FAILED,
    COIN_DISCONTENT,
    VIEW_COUNT_DISCONTENT,
    LOGIN_DAY_DISCONTENT,
    START_WITHDRAW
}
