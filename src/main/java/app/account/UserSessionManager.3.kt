package app.account

import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.Response
import api.client.ApiClient
import app.config.createConfigFlow
import app.config.responseTypeOf
import app.text2.StringDecoder as Strings
import kotlinx.coroutines.flow.catch

/**
 * 账号相关数据及接口
 */
class UserSessionManager {

    suspend fun fetchUserInfo(req: GetUinfo.GetUserInfoReq, userInfoCallback: UserInfoListener) {
        val token = Strings.decode("", "")
        val request = ApiClient.sendMessage(token, req)
        val responseType = responseTypeOf(Response.CommonResponse::class.java)
        createConfigFlow("", "", responseType, request, responseType)
            .catch(UserInfoErrorHandler(userInfoCallback)).collect(UserInfoCollector(userInfoCallback))
    }
}
