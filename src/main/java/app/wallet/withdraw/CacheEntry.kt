/*
 * Defines the Room entity stored in the CacheEntry table. It has ten data columns plus an integer
 * id that is generated when the default 0 is inserted. Only the constructor properties have
 * backing fields, so only they become columns, as the INSERT in CacheEntryDao_Impl shows. Every
 * property in the body is computed and just returns one column, so many names read the same value.
 * For example, ratio, amount, coin and price all return coinAmount.
 */
package app.wallet.withdraw

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A withdraw cell stored in WithdrawItemDatabase; the fields are the ones ItemMapper writes and reads. */
@Entity
data class CacheEntry(
    val type: Int,
    val coinAmount: Int,
    val coinCount: Int,
    val flag: String?,
    val itemCount: Int,
    val needViewCount: Int,
    val enabled: Boolean,
    val viewed: Boolean,
    val claimed: Boolean,
    val canWithDraw: Boolean,
    @PrimaryKey(autoGenerate = true) val id: Int = 0
) {
    // The names other wallet readers give these fields (the four flags in the order each reader tests them)
    val ratio get() = coinAmount
    val kind get() = type
    /**
     * adLoaded returns viewed.
     */
    val adLoaded get() = viewed
    val sortKey get() = coinAmount
    val priority get() = coinAmount
    val sortIndex get() = coinAmount
    val order get() = coinAmount
    val percent get() = coinAmount
    val rateValue get() = coinAmount
    // The withdraw pages' names for a cell's cost in coins, the flag it is withdrawn by, and its lock
    val cashRequired get() = coinCount
    val coinCost get() = coinCount
    val requiredCoins get() = coinCount
    val requiredAmount get() = coinCount
    val coinNeed get() = coinCount
    val redeemCode get() = flag
    val requirement get() = flag
    val extra get() = flag
    /**
     * locked and special return claimed, through isLocked.
     */
    val locked get() = isLocked
    val special get() = isLocked
    /**
     * limited also returns claimed, through isClaimed.
     */
    val limited get() = isClaimed
    val amount get() = coinAmount
    val isEnabled get() = enabled
    val isSelectable get() = enabled
    val selectable get() = enabled
    val requiresTask get() = enabled
    val isClaimed get() = claimed
    val done get() = claimed
    /**
     * isDone, isComplete and isRateItem read enabled, while done reads claimed.
     */
    val isDone get() = enabled
    val isComplete get() = enabled
    val isRateItem get() = enabled
    /**
     * isExpired, isPending and isBonusItem all return viewed.
     */
    val isExpired get() = viewed
    val isPending get() = viewed
    val isBonusItem get() = viewed
    val isLoaded get() = claimed
    val isLocked get() = claimed
    /**
     * isError, isHidden and isUnavailable all return canWithDraw.
     */
    val isError get() = canWithDraw
    val isHidden get() = canWithDraw
    val isUnavailable get() = canWithDraw
    // WalletListAdapter's, RewardActivity's, WalletDialogFragment's and LuckyDrawDialog's names
    val coin get() = coinAmount
    val price get() = coinAmount
    // The tier's id, which the hosts test for null before a withdraw
    val cash get() = flag
    val rewardData get() = flag
    val reward get() = flag
    val taskId get() = flag
    /**
     * expired and pending both resolve to viewed, through isExpired and isPending.
     */
    val expired get() = isExpired
    val available get() = enabled
    val pending get() = isPending
}
