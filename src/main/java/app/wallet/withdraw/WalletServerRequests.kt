/*
 * Server calls made by WalletRepository. doUploadUser and reportLocalCashInternal each build a
 * request from the package name, the user's openid and the ad config timestamp, with the local
 * cash amount added as a fourth parameter in reportLocalCashInternal. Both suspend while
 * collecting the reply as a String and discard it. requestBatchWithdraw builds a PrePayAllReq from
 * the balance and ad count and launches prePayAllLambda with the caller's callback in the process
 * lifecycle scope.
 */
package app.wallet.withdraw

import api.client.ApiClient
import api.client.CommonInfoProvider
import app.account.UserSessionManager
import adsdk.AdSdkHolder
import app.config.KClassProvider as ResponseParsers
import app.dialog.NumberUtils
import app.envcheck.AdConfig
import eventbus.EventSubscriber
import eventbus.ServiceManager
import request.FlowProvider
import app.localtask.LocalTaskCompletedMessage
import app.localtask.LocalNoviceTaskCompletedMessage as NoviceTaskCompletedMessage
import logging.AdLogger
import app.money.TaskManagerImpl
import request.RequestBuilder
import app.permission.AppContextHolder
import app.remoteconfig.ConfigProto
import app.reward.task.ServerTaskCompletedMessage
import preference.SettingsStore
import app.text2.StringDecoder

import androidx.core.app.proto.GetPaymentPolicy
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

import org.json.JSONObject

// The members of WalletRepository that wait on the ad layer (AdSdkHolder) and app.dialog.NumberUtils;
// startBackgroundJobs launches doUploadUser() once they are in.
internal suspend fun WalletRepository.doUploadUser() {
    val json = JSONObject()
    json.put(
        StringDecoder.decode("", ""),
        AppContextHolder.appContext!!.packageName
    )
    json.put(
        StringDecoder.decode("", ""),
        UserSessionManager.userInfoFlow.value?.openid ?: ""
    )
    json.put(
        StringDecoder.decode("", ""),
        AdSdkHolder.getInstance().adConfig.getTimestamp()
    )
    // The request is built from the same three values again. toFlow parses each reply as a String,
    // and the empty collect runs the flow to its end while dropping every reply, so the caller
    // resumes only when the request finishes.
    FlowProvider.toFlow(
        RequestBuilder.newRequest(
            StringDecoder.decode("", "")
        )
            .withParam(
                StringDecoder.decode("", ""),
                AppContextHolder.appContext!!.packageName
            )
            .withParam(
                StringDecoder.decode("", ""),
                UserSessionManager.userInfoFlow.value?.openid ?: ""
            )
            .withParam(
                StringDecoder.decode("", ""),
                AdSdkHolder.getInstance().adConfig.getTimestamp()
            ),
        ResponseParsers.of(String::class.java)
    ).collect { }
}

/** The name WalletDialogFragment's novice panel uploads the user by. */
internal suspend fun WalletRepository.uploadUserStat() = doUploadUser()

/**
 * Works like doUploadUser with a fourth parameter. localCash goes into a one-key JSON object whose
 * text is sent. For example, 35 becomes a JSON string holding 35 under the decoded key.
 */
internal suspend fun WalletRepository.reportLocalCashInternal(localCash: Int) {
    val json = JSONObject()
    json.put(
        StringDecoder.decode("", ""),
        AppContextHolder.appContext!!.packageName
    )
    json.put(
        StringDecoder.decode("", ""),
        UserSessionManager.userInfoFlow.value?.openid ?: ""
    )
    json.put(
        StringDecoder.decode("", ""),
        AdSdkHolder.getInstance().adConfig.getTimestamp()
    )
    json.put(
        StringDecoder.decode("", ""),
        JSONObject().put(
            StringDecoder.decode("", ""),
            localCash
        ).toString()
    )
    // The reply is read as a String and ignored. A failure inside the flow is not caught here and
    // propagates to whoever awaits this function.
    FlowProvider.toFlow(
        RequestBuilder.newRequest(
            StringDecoder.decode("", "")
        )
            .withParam(
                StringDecoder.decode("", ""),
                AppContextHolder.appContext!!.packageName
            )
            .withParam(
                StringDecoder.decode("", ""),
                UserSessionManager.userInfoFlow.value?.openid ?: ""
            )
            .withParam(
                StringDecoder.decode("", ""),
                AdSdkHolder.getInstance().adConfig.getTimestamp()
            )
            .withParam(
                StringDecoder.decode("", ""),
                JSONObject().put(
                    StringDecoder.decode("", ""),
                    localCash
                ).toString()
            ),
        ResponseParsers.of(String::class.java)
    ).collect { }
}

/**
 * Builds the batch withdraw request and returns at once. The server call runs later in a
 * coroutine, and its outcome reaches withdrawCallback through prePayAllLambda.
 */
fun WalletRepository.requestBatchWithdraw(withdrawCallback: ErrorListener? = null) {
    // The package info is read only to get the app's label resource for the description.
    val info = AppContextHolder.appContext!!.packageManager.getPackageInfo(
        AppContextHolder.appContext!!.packageName, 0
    )
    val prePayAllReq = PrePayAll.PrePayAllReq.newBuilder()
        .setCommon(CommonInfoProvider.getCommonInfo())
        .setOpenid(UserSessionManager.userInfoFlow.value?.openid ?: "")
        .setWithdrawalType(1)
        .setAmount(
            (NumberUtils.convertToGold(
                TaskManagerImpl,
                balanceFlow.value.toFloat()
            ) * 10000.0f).toInt()
        )
        .setDesc(
            AppContextHolder.appContext!!.resources.getString(
                info.applicationInfo.labelRes
            ) + ""
        )
        .setPayMode(1)
        .setAdCnt(adCount)
        .build()

    // The launch goes into the process lifecycle scope, so closing the calling screen does not
    // cancel the prepay call.
    ProcessLifecycleOwner.get().lifecycleScope.launch {
        prePayAllLambda(prePayAllReq, withdrawCallback)
    }
}
