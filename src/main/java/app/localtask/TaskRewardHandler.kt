/*
 * Credits local task rewards to WalletRepository.balanceFlow and announces each through the
 * EventSubscriber service, with amounts from ConfigRewardPolicy. A stored flag read by isReady
 * stays true until completeTask clears it. A stored counter that startTask advances picks the
 * per-count reward band. Both values live in the PreferenceStore under keys built by
 * StringDecoder.
 */
package app.localtask

import app.ads.overlay.FirstTaskManager
import app.money.TaskManager
import app.reward.task.ServerTaskParams
import eventbus.EventSubscriber
import eventbus.ServiceManager
import preference.SettingsStore as PreferenceStore
import app.text2.StringDecoder
import app.wallet.withdraw.WalletRepository

/**
 * Local task implementation; rewards come from [getRewardPolicy].
 */
class TaskRewardHandler : TaskManager {

    private val positionKey = StringDecoder.decode("", "")
    private val countKey = StringDecoder.decode("", "")

    override fun getScale(): Float {
        return getRewardPolicy().getRewardRatio()
    }

    override fun completeTask(
        isPrecache: Boolean, isCompeted: Boolean, serverTaskParams: ServerTaskParams?
    ) {
        FirstTaskManager.enabled = false

        // isPrecache becomes the policy's finish flag; when isCompeted is false nothing is
        // credited, but the ready flag is still cleared and an event with reward 0 still posts.
        val GoldReward = if (isCompeted) {
            getRewardPolicy().getNoviceReward(isPrecache)
        } else {
            0
        }

        WalletRepository.balanceFlow.value += GoldReward
        PreferenceStore.getInstance().putBoolean(positionKey, false)
        ServiceManager.EventSubscriberFactory
            .getService(EventSubscriber::class.java)
            .postEvent(
                LocalNoviceTaskCompletedMessage::class.java.name,
                LocalNoviceTaskCompletedMessage(GoldReward),
                0L
            )
    }

    /**
     * Defaults to true when nothing is stored, so it reads ready until completeTask runs.
     */
    override val isReady: Boolean
        get() = PreferenceStore.getInstance().getBoolean(positionKey, true)

    override fun startTask(taskPosition: String, serverTaskParams: ServerTaskParams?) {
        // The reward uses the count from before this call, so the first task reads 0 and lands in
        // the highest band.
        val completeTaskNum = PreferenceStore.getInstance().getInt(countKey, 0)
        PreferenceStore.getInstance().putInt(
            countKey,
            completeTaskNum + 1
        )
        val GoldReward = getRewardPolicy().getRewardForCount(completeTaskNum)
        WalletRepository.balanceFlow.value += GoldReward
        ServiceManager.EventSubscriberFactory
            .getService(EventSubscriber::class.java)
            .postEvent(
                LocalTaskCompletedMessage::class.java.name,
                LocalTaskCompletedMessage(taskPosition, GoldReward),
                0L
            )
    }

    fun getRewardPolicy(): RewardPolicy {
        return ConfigRewardPolicy
    }

}
