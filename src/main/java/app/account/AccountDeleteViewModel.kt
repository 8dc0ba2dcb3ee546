/*
 * Sends an account-deletion request for the current user and publishes the parsed reply in
 * deleteResult, beside a fixed four-entry menu. deleteAccount builds and sends the request, wraps
 * it in a flow typed as a common response, and DeleteResultCollector decodes each emitted payload.
 */
package app.account

import android.app.Application
import androidx.core.app.proto.AccountDel
import androidx.core.app.proto.Response
import androidx.lifecycle.viewModelScope
import api.client.ApiClient
import api.client.CommonInfoProvider
import app.config.BaseViewModel
import app.config.createConfigFlow
import app.config.responseTypeOf
import app.text2.StringDecoder as Strings
import com.obnelia.mobile.ui.core.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AccountDeleteViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Holds null until a reply has been parsed.
     */
    val deleteResult = MutableStateFlow<AccountDel.AccountDelResp?>(null)

    private val menuItemsLazy = lazy {
        listOf(
            FunctionItem(R.string.Cb7190bCbbb, R.drawable.IIs0201ssss, 1),
            FunctionItem(R.string.CCnnnnn7060, R.drawable.IIjj280jjj2, 2),
            FunctionItem(R.string.Cb0C370bbbb, R.drawable.IIooo541o2o, 3),
            FunctionItem(R.string.CCf7fff446f, R.drawable.IIj8jjjj297, 4)
        )
    }
    /**
     * Reads menuItemsLazy, so that field must stay declared above this one, because properties
     * initialize in declaration order.
     */
    val menuItemsFlow = MutableStateFlow(menuItems)

    val menuItems: List<FunctionItem>
        get() = menuItemsLazy.value

    fun deleteAccount() {
        // The openid is read from the session's user info at call time.
        val req = AccountDel.AccountDelReq.newBuilder().setCommon(CommonInfoProvider.buildCommon())
            .setOpenid(UserSessionManager.userInfo.value?.openid).build()
        viewModelScope.launch {
            val token = Strings.decode("", "")

            val request = ApiClient.sendMessage(token, req)
            val responseType = responseTypeOf(Response.CommonResponse::class.java)
            val deleteResultFlow = createConfigFlow("", "", responseType, request, responseType)
                .catch { }
            deleteResultFlow.collect(DeleteResultCollector())
        }
    }

    private inner class DeleteResultCollector : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            // The common response carries the deletion reply as bytes in its data field.
            deleteResult.value = AccountDel.AccountDelResp.parseFrom(value.data.value)
        }
    }
}
