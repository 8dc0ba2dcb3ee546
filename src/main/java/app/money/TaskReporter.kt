/*
 * Reports completed reward tasks to a backend and passes the outcome to a RewardCallback.
 * reportTask builds a TaskReportRequest from the ad and user details, sends it through ApiClient
 * and collects the parsed CommonResponse inside the caller's scope. A 200 response yields a coin
 * amount that goes both to the callback on the main dispatcher and to WalletRepository.cashFlow.
 * reportFreeTask is reportTask with no ad details, and preReport sends a separate pre-report
 * request in GlobalScope and discards its result.
 */
package app.money

import androidx.core.app.proto.Response
import androidx.core.app.proto.RewardAmount
import androidx.core.app.proto.RewardAmountPre

import api.client.ApiClient
import api.client.CommonInfoProvider

import app.account.UserSessionManager as UserInfoRepository
import app.config.KClassProvider
import app.config.createConfigFlow
import app.text2.StringDecoder as Strings
import app.time.TimeSync as Clocks
import app.wallet.withdraw.WalletRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * 任务页面：任务相关奖励领取需要和后台交互
 */
object TaskReporter {
    /** The form some callers reach it by. */
    @JvmStatic val instance get() = this

    /**
     * 激励广告任务上报
     * @param slotId  广告位id
     * @param platformId  平台id
     * @param adId 广告id
     * @param price  广告eCPM
     * @param adActivityTime  广告活动时间
     */
    fun reportTask(
        uuid: String?,
        taskId: String,
        slotId: Int?,
        platformId: Int?,
        adId: String?,
        price: Long?,
        adActivityTime: Long?,
        taskCheckCallback: RewardCallback?,
        coroutineScope: CoroutineScope
    ) {

        coroutineScope.launch {
            val common = CommonInfoProvider.commonInfo()
            // Missing optional values become "" or 0 in the request, so a null argument and an
            // empty or zero one are sent identically; the timestamp is in whole seconds, e.g.
            // 5_250 ms gives 5.
            val task =
                RewardAmount.TaskReportRequest.newBuilder()
                    .setCommon(common)
                    .setTs(Clocks.currentTimeMillis() / 1000)
                    .setUuid(uuid ?: "")
                    .setSlotid(slotId ?: 0)
                    .setPfid(platformId ?: 0)
                    .setPfadid(adId ?: "")
                    .setPr(price ?: 0L)
                    .setTaskNo(taskId)
                    .setOpenId(UserInfoRepository.userInfoFlow.value?.openid ?: "")
                    .setTst(adActivityTime ?: 0)
                    .build()
            val flow = ApiClient.sendMessage(Strings.decode("", ""), task)
            val parser = KClassProvider.getKClass(Response.CommonResponse::class.java)
            // The same parser is passed twice, so the flow emits CommonResponse values whose code,
            // msg and data are read below.
            createConfigFlow(
                "",
                "",
                parser, flow, parser
            )
                .catch {
                    // Any failure in sending or parsing ends up here with the fixed code 99999;
                    // unlike the branches below, this callback is not moved to Dispatchers.Main
                    // and runs in the collecting coroutine.
                    taskCheckCallback?.onError(
                        99999,
                        Strings.decode("", "")
                    )
                }.collect { response ->
                    if (response.code == 200) {
                        var coinNum = 0L
                        try {
                            // If rdList is empty, indexing [0] throws and the catch keeps the
                            // amount at 0; only the first reward entry is counted.
                            coinNum = RewardAmount.RewardAmountResponse
                                .parseFrom(response.data.value.toByteArray())
                                .rdList[0].amount
                        } catch (e: Exception) {
                            // an unreadable reward leaves the amount at 0
                        }
                        coroutineScope.launch(Dispatchers.Main) {
                            taskCheckCallback?.onReward(coinNum)
                        }
                        // The wallet total is raised right away in this coroutine, without waiting
                        // for the main-thread callback, and by 0 when the reward could not be
                        // read.
                        WalletRepository.cashFlow.value += coinNum.toInt()
                    } else {
                        coroutineScope.launch(Dispatchers.Main) {
                            taskCheckCallback?.onError(response.code, response.msg)
                        }
                    }
                }
        }
    }

    /**
     * 其他任务完成上报
     */
    fun reportFreeTask(
        taskId: String,
        taskCheckCallback: RewardCallback?,
        coroutineScope: CoroutineScope
    ) {
        // A 0 price and a 0 activity time are passed while the other ad fields are null, which
        // reportTask turns into the same 0 and "" defaults.
        reportTask(null, taskId, null, null, null, 0, 0, taskCheckCallback, coroutineScope)
    }

    /**
     * 激励广告上报前的预广告任务上报
     * @param taskId 任务ID
     * @param slotId  广告位id
     * @param platformId  平台id
     * @param adId 广告id
     * @param price  广告eCPM
     */
    fun preReport(
        taskId: String,
        slotId: Int,
        platformId: Int,
        adId: String?,
        price: Long?,
    ) {
        // Runs in GlobalScope, so the request is not cancelled with any caller's scope; errors are
        // swallowed by the empty catch and the response is ignored.
        GlobalScope.launch {
            val common = CommonInfoProvider.commonInfo()
            val task =
                RewardAmountPre.TaskReportPreRequest.newBuilder()
                    .setCommon(common)
                    .setSlotid(slotId)
                    .setPfid(platformId)
                    .setPfadid(adId ?: "")
                    .setPr(price ?: 0)
                    .setTaskNo(taskId)
                    .setOpenId(UserInfoRepository.userInfoFlow.value?.openid ?: "")
                    .build()
            val flow = ApiClient.sendMessage(Strings.decode("", ""), task)
            val parser = KClassProvider.getKClass(Response.CommonResponse::class.java)
            createConfigFlow(
                "",
                "",
                parser, flow, parser
            )
                .catch {}.collect { }
        }
    }

}
