package app.account

import ad.loader.AdSlotManager
import analytics.EventReporter
import api.client.ApiClient
import androidx.core.app.proto.El
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import logging.AdLogger
import logging.LogMessage
import request.FlowProvider as FlowFactory
import app.config.KClassProvider as ParserFactory
import logging.LogMessage as ResponseCodeMessage
import preference.SettingsStore as PreferenceStore
import app.text2.StringDecoder

object UserSessionManager {
    private val savedUserInfo = PreferenceStore.getInstance()
        .requestBytesBlock(StringDecoder.decode("", ""))

    private val userInfo = MutableStateFlow(
        savedUserInfo?.let { GetUinfo.GetUserInfoResp.parseFrom(it) }
    )

    private val ecpmLevel = MutableStateFlow(
        PreferenceStore.getInstance()
            .requestInt(StringDecoder.decode("", ""))
    )

    fun getUserInfo() = userInfo.value
    fun getEcpmLevel() = ecpmLevel.value
    fun setEcpmLevel(value: Int) {
        ecpmLevel.value = value
    }
    fun setUserInfo(info: GetUinfo.GetUserInfoResp) {
        userInfo.value = info
    }

    class UserInfoFetch(
        private val body: GetUinfo.GetUserInfoReq,
        private val userInfoCallback: UserInfoListener?
    ) {
        class UserInfoCollector(private val userInfoCallback: UserInfoListener?) : FlowCollector<Response.CommonResponse> {
            override suspend fun emit(value: Response.CommonResponse) {
                handleUserInfoResponse(value)
            }

            private suspend fun handleUserInfoResponse(response: Response.CommonResponse) {
                if (response.code == 200) {
                    // 处理成功的情况
                    AdLogger.info(StringDecoder.decode("", ""))
                    PreferenceStore.getInstance().saveBytesBlock(
                        StringDecoder.decode("", ""),
                        response.data.value.toByteArray())
                    UserSessionManager.setUserInfo(
                        GetUinfo.GetUserInfoResp.parseFrom(response.data.value.toByteArray()))
                    userInfoCallback?.onSuccess(
                        UserSessionManager.getUserInfo()!!
                    )
                } else {
                    // 处理失败的情况
                    AdLogger.info(StringDecoder.decode("", ""))
                    userInfoCallback?.onFailure()
                }
            }
        }

        /* 错误处理 */
        class UserInfoErrorHandler(private val userInfoCallback: UserInfoListener?) {
            suspend fun invoke(
                collector: FlowCollector<Response.CommonResponse>,
                e: Throwable
            ) {
                userInfoCallback?.onFailure()
            }
        }

        suspend operator fun invoke() {
            val request = ApiClient.sendMessage(
                StringDecoder.decode("", ""),
                body)
            val parser = ParserFactory.create(Response.CommonResponse::class.java)
            val flow: Flow<Response.CommonResponse> =
                FlowFactory.toFlow("", "", parser, request, parser)
                    .catch { e ->
                        UserInfoErrorHandler(userInfoCallback).invoke(this, e)
                    }

            flow.collect(
                UserInfoCollector(userInfoCallback))
        }
    }

    class EcpmLevelFetch(
        private val body: El.GetEcpmLevelReq,
        private val onResult: ((Int) -> Unit)
    ) {
        suspend operator fun invoke() {
            val request = ApiClient.sendMessage(
                StringDecoder.decode("", ""),
                body)
            val parser = ParserFactory.create(Response.CommonResponse::class.java)
            val flow: Flow<Response.CommonResponse> =
                FlowFactory.toFlow("", "", parser, request, parser)
                    .catch { e ->
                        AdLogger.error(e.toString())
                    }

            flow.collect { commonResponse: Response.CommonResponse ->
                if (commonResponse.code == 200) {
                    EventReporter.report(StringDecoder.decode("", ""))
                    val resp = El.GetEcpmLevelResp.parseFrom(commonResponse.data.value.toByteArray())
                    PreferenceStore.getInstance()
                        .saveInt(StringDecoder.decode("", ""), resp.level)
                    UserSessionManager.setEcpmLevel(resp.level)
                    AdLogger.info(
                        ResponseCodeMessage.concat("请求用户价值标签成功:", resp.level)
                    )
                    AdSlotManager.lazyInstance.refresh()
                    onResult(resp.level)
                } else {
                    AdLogger.warn(
                        LogMessage.concat("", commonResponse.msg)
                    )
                }
            }
        }
    }

    class MarketingFetch(
        private val body: GetMarketingRisk.GetMarketingReq
    ) {

        object MarketingCollector : FlowCollector<Response.CommonResponse> {
            override suspend fun emit(value: Response.CommonResponse) {
                handleMarketingResponse(value)
            }

            private suspend fun handleMarketingResponse(response: Response.CommonResponse) {
                if (response.code == 200) {
                    GetMarketingRisk.GetMarketingResp.parseFrom(response.data.value.toByteArray())
                }
            }
        }

        suspend operator fun invoke() {
            val request = ApiClient.sendMessage(
                StringDecoder.decode("", ""),
                body)
            val parser = ParserFactory.create(Response.CommonResponse::class.java)
            val flow: Flow<Response.CommonResponse> =
                FlowFactory.toFlow("", "", parser, request, parser)
                    .catch { e ->
                        AdLogger.error(e.toString())
                    }

            flow.collect(MarketingCollector)
        }
    }
}
