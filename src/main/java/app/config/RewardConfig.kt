package app.config

/**
 * Reward system config: novice reward values, the reward ceiling,
 * the huge-cash item list and the token rate.
 */
data class RewardConfig(
    val noviceRewardShow: Int,
    val noviceRewardGet: Int,
    val noviceDoubleRewardShow: Int,
    val noviceDoubleRewardGet: Int,
    val rewardCeilingValue: Int,
    /** Item IDs that count as "huge cash" items; may be absent. */
    val hugeCashItems: List<Int>?,
    val tokenRate: Int,
) {
    /** The novice amount (cents) and the cents per shown unit, under the names the novice dialogs read. */
    val amount: Int get() = noviceRewardShow
    val rawAmount: Int get() = noviceRewardShow
    val divisor: Int get() = tokenRate
    val exchangeRate: Int get() = tokenRate
    val points: Int get() = noviceRewardShow
    val rewardDivisor: Int get() = tokenRate
    val taskRewardCents: Int get() = noviceRewardShow
    val rewardUnit: Int get() = tokenRate
    val priceCents: Int get() = noviceRewardShow
    val rewardSeconds: Int get() = noviceRewardShow
    val rewardAmount: Int get() = noviceRewardShow
    val unitValue: Int get() = tokenRate
    val numerator: Int get() = noviceRewardShow
    val denominator: Int get() = tokenRate
    /** The same pair as the splash-ad page reads it: its ratio text is width / height. */
    val width: Int get() = noviceRewardShow
    val height: Int get() = tokenRate
    /** The same pair as the novice loading and bonus dialogs read it. */
    val progress: Int get() = noviceRewardShow
    val stepDivisor: Int get() = tokenRate
    val balanceCents: Int get() = noviceRewardShow
    val progressTarget: Int get() = noviceRewardShow
    val progressDialogValue: Int get() = noviceRewardShow

    override fun toString(): String =
        "AppRewardSystem(noviceRewardShow=$noviceRewardShow, noviceRewardGet=$noviceRewardGet, " +
            "noviceDoubleRewardShow=$noviceDoubleRewardShow, noviceDoubleRewardGet=$noviceDoubleRewardGet, " +
            "rewardCeilingValue=$rewardCeilingValue, hugeCashItems=$hugeCashItems, tokenRate=$tokenRate)"
}
