/*
 * Holds a fixed pool of CashUser entries to draw from at random, and splits an amount into random
 * positive whole shares that add up to it. The pool is one shared, mutable ArrayList read by both
 * draw methods, so any change to it changes what they return.
 */
package app.reward

import app.text2.StringDecoder
import kotlin.random.Random

object RewardPool {
    /**
     * Sixty seconds in milliseconds, kept as a Long so that multiplying it does not overflow Int.
     */
    const val ONE_MINUTE_MS = 60 * 1000L
    @JvmField val encodedText1: String = StringDecoder.decode("", "")
    @JvmField val encodedText2: String = StringDecoder.decode("", "")
    @JvmField val encodedText3: String = StringDecoder.decode("", "")
    @JvmField val encodedText4: String = StringDecoder.decode("", "")
    @JvmField val encodedText5: String = StringDecoder.decode("", "")
    @JvmField val encodedText6: String = StringDecoder.decode("", "")
    @JvmField val encodedText7: String = StringDecoder.decode("", "")
    @JvmField val encodedText8: String = StringDecoder.decode("", "")
    @JvmField val encodedText9: String = StringDecoder.decode("", "")
    /**
     * Built once with the object, before any draw method runs; drawReward needs at least one entry
     * here.
     */
    @JvmField val rewards = arrayListOf<CashUser>(
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        CashUser(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
    )

    fun splitAmount(total: Int, amount: Long): ArrayList<Long> {
        // Every share must be at least 1, so fewer units than shares, or no shares, gives an empty
        // list.
        if (amount < total || total < 1) return arrayListOf()

        val list = LongArray(total)
        var remain = amount
        var count = total
        // Each pass keeps remain at least count, which keeps rand at 2 or more and nextLong's
        // bound positive.
        repeat(total-1) { i ->
            val rand = remain / count * 2
            // Gives a share from 1 to rand minus 1, about twice the current mean at most. For
            // total 3 and amount 10, rand is 6, so the first share is 1 to 5.
            list[i] = Random.nextLong(rand - 1) + 1
            remain-= list[i]
            count--
        }
        // The last share takes whatever is left, so the shares always sum to amount. When total is
        // 1, the loop is skipped and this share is the whole amount.
        list[total-1] = remain
        // Shuffling means the leftover share can land at any position, not only the end.
        return list.toCollection(ArrayList()).apply { shuffle() }
    }

    /**
     * Random select cash user
     */
    fun drawReward(): CashUser {
        // Each entry is equally likely; on an empty pool nextInt throws.
        return rewards[Random.nextInt(0, rewards.size)]
    }

    fun drawRewards(count: Int): ArrayList<CashUser> {
        var result = ArrayList<CashUser>()
        // The shuffled copy leaves the pool's order unchanged and yields distinct entries, fewer
        // than count if the pool is smaller.
        result.addAll(rewards.shuffled().take(count))
        return result
    }
}
