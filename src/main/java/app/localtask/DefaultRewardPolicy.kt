/*
 * Fixed reward schedule that reads no config, with a constant ratio, novice reward, bonus step and
 * cap. The per-count reward falls through bands as the count rises.
 */
package app.localtask

object DefaultRewardPolicy : RewardPolicy {

    override fun getRewardRatio(): Float {
        return 100F
    }

    override fun getNoviceReward(finishSource: Boolean): Int {
        return 8888
    }

    override fun getRewardForCount(completeTaskNum: Int): Int {
        return when {
            // Each band counts down linearly to its floor, plus random jitter; e.g. count 0 gives
            // 1700 + 80 + 0..10, and count 8 gives 1700 + 0..10.
            completeTaskNum < 9 -> {
                1700 + 10 * (8 - completeTaskNum) + (0..10).random()
            }

            completeTaskNum < 14 -> {
                1100 + 10 * (13 - completeTaskNum) + (0..10).random()
            }

            completeTaskNum < 18 -> {
                600 + 5 * (17 - completeTaskNum) + (0..10).random()
            }

            completeTaskNum < 25 -> {
                400 + 8 * (24 - completeTaskNum) + (0..5).random()
            }

            completeTaskNum < 39 -> {
                200 + 4 * (38 - completeTaskNum) + (0..3).random()
            }

            completeTaskNum < 89 -> {
                // The % 10 makes the value cycle through 50..59 every ten counts instead of
                // falling steadily.
                50 + (88 - completeTaskNum) % 10 + (0..1).random()
            }

            completeTaskNum < 159 -> {
                10 + (158 - completeTaskNum) % 10 + (0..1).random()
            }
            else -> {
                1
            }
        }
    }

    override fun getBonusStep(): Int {
        return 1
    }

    override fun getRewardCap(): Int {
        return 50000
    }

}
