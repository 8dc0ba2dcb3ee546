/*
 * Supplies reward numbers from the ad settings returned by AppConfigManager and falls back to a
 * fixed default wherever a configured value is zero. The novice reward depends on whether the
 * resource finished and on TaskManagerImpl.isReady. The per-count reward takes the gap between the
 * cap and the double novice reward and shrinks it in steps as more tasks complete.
 */
package app.localtask

import app.config.AppConfigManager
import app.money.TaskManagerImpl

object ConfigRewardPolicy : RewardPolicy {
    override fun getRewardRatio(): Float {
        return AppConfigManager.getAdSettings().tokenRate.toFloat()
            .takeIf { it != 0f } ?: 100f
    }

    override fun getNoviceReward(finishResource: Boolean): Int {
        // With finishResource true, a ready TaskManagerImpl gets the full double reward; otherwise
        // the result is double minus single, 1332 − 666 = 666 with both defaults.
        return if (finishResource) {
            if (TaskManagerImpl.isReady) {
                AppConfigManager.getAdSettings().noviceDoubleRewardGet.takeIf { it != 0 }
                    ?: 1332
            } else {
                (AppConfigManager.getAdSettings().noviceDoubleRewardGet.takeIf { it != 0 }
                    ?: 1332) -
                        (AppConfigManager.getAdSettings().noviceRewardGet.takeIf { it != 0 }
                            ?: 666)
            }
        } else {
            AppConfigManager.getAdSettings().noviceRewardGet.takeIf { it != 0 }
                ?: 666
        }
    }

    override fun getRewardForCount(completeTaskNum: Int): Int {
        val baseReward = (getRewardCap() - (AppConfigManager.getAdSettings()
            .noviceDoubleRewardGet.takeIf { it != 0 } ?: 1332))
        // baseReward is scaled in per mille, depending on the number of completed tasks
        return when {
            // With defaults, baseReward is 5000 − 1332 = 3668, so each of the first three tasks
            // gets 3668 × 133 / 1000 = 487.844, truncated to 487.
            completeTaskNum < 3 -> (baseReward * 133 / 1000F).toInt()

            completeTaskNum < 6 -> (baseReward * 73 / 1000F).toInt()

            completeTaskNum < 10 -> (baseReward * 28 / 1000F).toInt()

            completeTaskNum < 14 -> (baseReward * 13 / 1000F).toInt()

            completeTaskNum < 18 -> (baseReward * 5 / 1000F).toInt()

            completeTaskNum < 22 -> (baseReward / 1000F).toInt()

            else -> 1
        }
    }

    override fun getBonusStep(): Int {
        // The range is inclusive, so any value from 1 to 10.
        return (1..10).random()
    }

    override fun getRewardCap(): Int {
        return AppConfigManager.getAdSettings().rewardCeilingValue.takeIf { it != 0 }
            ?: 5000
    }

}
