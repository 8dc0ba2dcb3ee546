/*
 * Wraps the shared wallet balance and the preference-backed task progress. Balance reads and
 * writes go through WalletRepository.balanceFlow, so the flow's collectors see each addMoney
 * change. The task count and the feature flag are read from the SettingsStore singleton. levels
 * turns the stored task count into a tier, and getTaskReward passes a count to ConfigRewardPolicy.
 */
package app.reward

import app.localtask.ConfigRewardPolicy as RewardPolicy
import preference.SettingsStore as PreferenceStore
import app.text2.StringDecoder
import app.wallet.withdraw.WalletRepository

object PlayerWallet {
    private val settingsKey: String = StringDecoder.decode("", "")

    private val tag: String = StringDecoder.decode("", "")

    private val featureKey: String = StringDecoder.decode("", "")

    var label: String = StringDecoder.decode("", "")

    var extraLabel: String = StringDecoder.decode("", "")

    fun getMoneyValue(): Long {
        return WalletRepository.balanceFlow.value * 1L
    }

    fun hasEnoughMoney(): Boolean {
        // The check is inclusive, so a balance of exactly 50000 counts as enough.
        return getMoneyValue() >= 50000L
    }

    fun getCompletedTasks(): Int {
        return PreferenceStore.getInstance().getInt(StringDecoder.decode("", ""), 0)
    }

    fun addMoney(addMoney: Long) {
        val flow = WalletRepository.balanceFlow
        // Reads the value and writes it back, so the new total is emitted to the flow's
        // collectors; addMoney is converted to Int before it is added.
        flow.value = flow.value + addMoney.toInt()
    }

    fun isFeatureEnabled(): Boolean {
        // Returns true while the key has never been written; disableFeature stores false.
        return PreferenceStore.getInstance().getBoolean(featureKey, true)
    }

    /**
     * Maps the number of completed tasks to a level from 1 to 16.
     */
    fun levels(): Int {
        val task: Int = getCompletedTasks()
        // Branches are tested from top to bottom and the first match wins. For example, 25 tasks
        // fall in 21 until 51 and give level 6, and a negative count reaches else and gives 1.
        return when {
            task == 0 -> 1
            task in 1 until 3 -> 2
            task in 3 until 6 -> 3
            task in 6 until 11 -> 4
            task in 11 until 21 -> 5
            task in 21 until 51 -> 6
            task in 51 until 101 -> 7
            task in 101 until 201 -> 8
            task in 201 until 321 -> 9
            task in 321 until 471 -> 10
            task in 471 until 601 -> 11
            task in 601 until 801 -> 12
            task in 801 until 1201 -> 13
            task in 1201 until 1801 -> 14
            task in 1800 until 3001 -> 15
            task > 3000 -> 16
            else -> 1
        }
    }

    fun getTaskReward(completeTaskNum: Int): Int {
        return RewardPolicy.getRewardForCount(completeTaskNum)
    }

    fun disableFeature() {
        PreferenceStore.getInstance().putBoolean(featureKey, false)
    }
}
