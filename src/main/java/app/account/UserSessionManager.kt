package app.account

import androidx.core.app.proto.Load
import androidx.core.app.proto.Response
import androidx.core.app.proto.UserLogin
import api.client.ApiClient
import api.client.CommonInfoProvider
import app.config.KClassProvider
import app.config.createConfigFlow
import preference.SettingsStore as PreferenceStore
import logging.AdLogger
import app.text2.StringDecoder as Strings
import app.reward.log
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

object UserSessionManager {
    private suspend fun loadAd(ecpm: Int) {
        val req = Load.LoadReq.newBuilder().setCommon(CommonInfoProvider.commonReq()).setEcpm(ecpm).build()
        val body = ApiClient.sendMessage(Strings.decode("", ""), req)
        val type = KClassProvider.of(Response.CommonResponse::class.java)
        createConfigFlow("", "", type, body, type).catch {
            // A failed request clears the flag
            PreferenceStore.instance.putBoolean(Strings.decode("", ""), false)
        }.collect(LoadResponseCollector)
    }

    private object LoadResponseCollector : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) = handleLoadResponse(value)

        private suspend fun handleLoadResponse(response: Response.CommonResponse) {
            if (response.code == 200) {
                PreferenceStore.instance.putBoolean(Strings.decode("", ""), true)
                val data = Load.LoadResp.parseFrom(response.data.value.toByteArray())
                AdLogger.log("$data")
                loggedInFlow.value = data.logined == 1
            } else {
                AdLogger.log(Strings.decode("", ""))
                PreferenceStore.instance.putBoolean(Strings.decode("", ""), false)
            }
        }
    }


    private suspend fun login(userLoginReq: UserLogin.UserLoginReq, loginCallback: DialogCallbacks?) {
        val body = ApiClient.sendMessage(Strings.decode("", ""), userLoginReq)
        val type = KClassProvider.of(Response.CommonResponse::class.java)
        createConfigFlow("", "", type, body, type)
            .catch { loginCallback?.onSecondaryAction() }.collect(LoginResponseCollector(loginCallback))

    }

    private class LoginResponseCollector(private val loginCallback: DialogCallbacks?) : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) = handleLoginResponse(value)

        private suspend fun handleLoginResponse(response: Response.CommonResponse) {
            if (response.code == 200) {
                log(Strings.decode("", ""))
                PreferenceStore.instance.putBoolean(Strings.decode("", ""), true)
                loggedInFlow.value = true
                loginCallback?.onPrimaryAction()
            } else {
                log("${response.code}")
                loginCallback?.onSecondaryAction()
            }
        }

    }
}
