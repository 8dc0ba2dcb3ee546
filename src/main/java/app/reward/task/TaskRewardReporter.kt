/*
 * Sends reward-task reports to a server and republishes their outcomes on the event bus, and
 * caches a first-task status flag in the preference store. Construction starts a status fetch
 * whose boolean result is written under statusKey, which isReady reads back. Each network call
 * runs in a GlobalScope coroutine: it builds a proto request with the common info, sends it
 * through ApiClient, and collects the reply through createConfigFlow typed as CommonResponse, with
 * errors swallowed by an empty catch. startTask and its two aliases unpack ServerTaskParams into
 * reportTask, while reportPreTask sends a pre-report whose reply is ignored.
 */
package app.reward.task

import androidx.core.app.proto.FirstTask
import androidx.core.app.proto.Response
import androidx.core.app.proto.RewardAmount
import androidx.core.app.proto.RewardAmountPre
import api.client.ApiClient
import api.client.CommonInfoProvider
import app.account.UserSessionManager as UserInfoRepository
import app.config.KClassProvider
import app.config.createConfigFlow
import app.money.TaskManager
import preference.SettingsStore as PreferenceStore
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.text2.StringDecoder as Strings
import app.time.TimeSync as Clocks
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class TaskRewardReporter : TaskManager {
    /**
     * The fetch writes and isReady reads under this one key, so both must keep using the same
     * value.
     */
    private val statusKey = Strings.decode("", "")
    override fun getScale(): Float = 10000f

    /**
     * isReady returns true until this fetch stores a result, and stays true if the request fails,
     * because failures are swallowed and nothing is written.
     */
    init {
        fetchFirstTaskStatus()
    }

    /**
     * Ignores all its arguments; outcomes are published only by reportTask.
     */
    override fun completeTask(
        complete: Boolean,
        isCompeted: Boolean,
        serverTaskParams: ServerTaskParams?
    ) {
        // No-op
    }

    override val isReady: Boolean
        get() = PreferenceStore.SettingsStore.getBoolean(statusKey, true)

    /**
     * When serverTaskParams is null, every field passes as null, and reportTask sends "" or 0 in
     * its place.
     */
    override fun startTask(taskPosition: String, serverTaskParams: ServerTaskParams?) {
        reportTask(
            uuid = serverTaskParams?.uuid,
            taskPosition = taskPosition,
            slotId = serverTaskParams?.slotId,
            platformId = serverTaskParams?.platformId,
            adId = serverTaskParams?.adId,
            price = serverTaskParams?.price,
            adActivityTime = serverTaskParams?.adActivityTime
        )
    }

    /** Reports a task with the saved ad record (the novice dialogs' names for [startTask]). */
    fun reportStatus(taskPosition: String, serverTaskParams: ServerTaskParams?) = startTask(taskPosition, serverTaskParams)
    /**
     * Same call as reportStatus.
     */
    fun sendStatus(taskPosition: String, serverTaskParams: ServerTaskParams?) = startTask(taskPosition, serverTaskParams)

    fun fetchFirstTaskStatus() {
        val req = FirstTask.GetFirstTaskStatusReq.newBuilder()
            .setCommon(CommonInfoProvider.commonInfo())
            .build()

        // Returns at once; the coroutine is not tied to this object's lifetime.
        GlobalScope.launch {
            val body = ApiClient.sendMessage(Strings.decode("", ""), req)
            val type = KClassProvider.get(Response.CommonResponse::class.java)
            createConfigFlow("", "", type, body, type)
                .catch { }
                .collect { resp ->
                    if (resp.code == 200) {
                        // Only code 200 is parsed; status 1 stores true, and any other value, such
                        // as 0 or 2, stores false.
                        FirstTask.GetFirstTaskStatusResp.parseFrom(resp.data.value.toByteArray()).apply {
                            PreferenceStore.SettingsStore.putBoolean(
                                statusKey,
                                status == 1
                            )
                        }
                    }
                }
        }
    }

    fun reportTask(
        uuid: String?,
        taskPosition: String,
        slotId: Int?,
        platformId: Int?,
        adId: String?,
        price: Long?,
        adActivityTime: Long?,
    ) {

        // Nothing is returned to the caller; the result arrives only as a
        // ServerTaskCompletedMessage on the event bus.
        GlobalScope.launch {
            val request = RewardAmount.TaskReportRequest.newBuilder()
                .setCommon(CommonInfoProvider.commonInfo())
                .setTs(Clocks.elapsedSinceBase() / 1000)
                .setUuid(uuid ?: "")
                .setSlotid(slotId ?: 0)
                .setPfid(platformId ?: 0)
                .setPfadid(adId ?: "")
                .setPr(price ?: 0L)
                .setTaskNo(taskPosition)
                .setOpenId(UserInfoRepository.userInfoFlow.value?.openid ?: "")
                .setTst(adActivityTime ?: 0L)
                .build()
            val body = ApiClient.sendMessage(Strings.decode("", ""), request)
            val type = KClassProvider.get(Response.CommonResponse::class.java)
            // The empty catch means a failed request emits nothing, so no message is published for
            // it.
            createConfigFlow("", "", type, body, type)
                .catch { }
                .collect { resp ->
                    var amount = 0L
                    // If rdList is empty, indexing it throws, and the message is still published
                    // with the response code and amount 0.
                    try {
                        amount =
                            RewardAmount.RewardAmountResponse.parseFrom(resp.data.value.toByteArray()).rdList[0].amount
                    } catch (e: Exception) {
                        // amount stays 0 when the reward details cannot be read
                    }
                    // Subscribers look this message up by the class's name, so they receive the
                    // code even when it is not 200.
                    ServerTaskCompletedMessage(resp.code, taskPosition, amount.toInt()).apply {
                        ServiceManager.getService(EventSubscriber::class.java)
                            .publish(ServerTaskCompletedMessage::class.java.name, this, 0L)
                    }
                }
        }
    }

    /**
     * Unlike reportTask, the ids here must be non-null and no timestamp or activity time is sent;
     * only price may be null, which becomes 0.
     */
    fun reportPreTask(
        taskId: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long?
    ) {
        GlobalScope.launch {
            val request = RewardAmountPre.TaskReportPreRequest.newBuilder()
                .setCommon(CommonInfoProvider.commonInfo())
                .setSlotid(slotId)
                .setPfid(platformId)
                .setPfadid(adId)
                .setPr(price ?: 0L)
                .setTaskNo(taskId)
                .setOpenId(UserInfoRepository.userInfoFlow.value?.openid ?: "")
                .build()

            val body = ApiClient.sendMessage(Strings.decode("", ""), request)
            val type = KClassProvider.get(Response.CommonResponse::class.java)
            // The reply is collected and dropped and errors are swallowed, so callers never learn
            // whether the pre-report succeeded.
            createConfigFlow("", "", type, body, type)
                .catch { }
                .collect { }
        }
    }
}
