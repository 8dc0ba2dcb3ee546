/*
 * Converts coin counts into the cash figure shown beside them by dividing by the task centre's
 * scale. Every other function here, including the two TaskManagerImpl extensions, forwards to
 * toScaledValue unchanged.
 */
package app.dialog

import app.money.TaskManagerImpl

/** Coins to the cash amount shown beside them: the coins over the task centre's scale. */
object NumberUtils {
    /**
     * Float division: with a scale of 10000, 2500 coins give 0.25. A scale of 0 yields Infinity,
     * or NaN for 0 coins, rather than an exception.
     */
    fun toScaledValue(taskManager: TaskManagerImpl, coins: Number): Float = coins.toFloat() / taskManager.taskCenter.getScale()

    // the names other callers use for the same conversion
    fun scaledValue(taskManager: TaskManagerImpl, coins: Number) = toScaledValue(taskManager, coins)
    fun toAmount(taskManager: TaskManagerImpl, coins: Number) = toScaledValue(taskManager, coins)
    fun toCashAmount(taskManager: TaskManagerImpl, coins: Number) = toScaledValue(taskManager, coins)
    fun convertToGold(taskManager: TaskManagerImpl, coins: Number) = toScaledValue(taskManager, coins)
    fun computeProgress(taskManager: TaskManagerImpl, coins: Number) = toScaledValue(taskManager, coins)
    fun computeRemaining(taskManager: TaskManagerImpl, coins: Number) = toScaledValue(taskManager, coins)
    fun scaleFor(taskManager: TaskManagerImpl, coins: Number) = toScaledValue(taskManager, coins)
}

/** The form AnimatedCountCollector calls the conversion by. */
fun TaskManagerImpl.coinsToCash(coins: Number) = NumberUtils.toScaledValue(this, coins)

/** The form WithdrawFragment's AmountCollector calls it by. */
fun TaskManagerImpl.convertCoinsToCashFast(coins: Number) = NumberUtils.toScaledValue(this, coins)
