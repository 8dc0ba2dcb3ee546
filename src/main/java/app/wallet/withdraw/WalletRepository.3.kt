package app.wallet.withdraw

import api.client.ApiClient
import app.account.UserSessionManager
import app.config.createConfigFlow
import logging.Logger as LogFactory
import preference.SettingsStore
import app.text2.StringDecoder as Strings
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch

object WalletRepository {
    private val _rateFlow = MutableStateFlow(0)
    private val _balanceFlow = MutableStateFlow(0)

    suspend fun prePayFlowLambda(
        prepayReq: PrePay.PrePayReq,
        callBack: WithdrawCallback?,
        walletItemData: CacheEntry,
    ) {
        ApiClient.sendMessage(
            Strings.decode("", ""),
            prepayReq,
        ).createConfigFlow<Response.CommonResponse>()
            .catch(WithdrawErrorHandler(callBack, walletItemData))
            .collect(WithdrawResponseCollector(callBack, walletItemData))
    }

    suspend fun prePayAllLambda(
        prepayReq: PrePayAll.PrePayAllReq,
        callBack: ErrorListener?,
    ) {
        ApiClient.sendMessage(
            Strings.decode("", ""),
            prepayReq,
        ).createConfigFlow<Response.CommonResponse>()
            .catch { callBack?.onError(WithdrawErrorCode.FAILED, Strings.decode("", "")) }
            .collect {
                if (it.code == 200 || it.code == 600076) {
                    _rateFlow.value += 1
                    SettingsStore.editor().putInt(Strings.decode("", ""), _rateFlow.value)
                    UserSessionManager.resetRewardCount()
                    LogFactory.log("全部提现成功后清空金币：${_balanceFlow.value}")
                    _balanceFlow.value = 0
                    callBack?.onError(WithdrawErrorCode.SUCCESS, Strings.decode("", ""))
                } else {
                    callBack?.onError(WithdrawErrorCode.FAILED, it.msg)
                }
            }
    }

    // Orders entries by the number after the last separator in their id
    internal val walletEntryComparator = Comparator<WalletEntry?> { first, second ->
        compareValues(
            first?.info?.id?.split(Strings.decode("", ""))?.last()?.toInt(),
            second?.info?.id?.split(Strings.decode("", ""))?.last()?.toInt(),
        )
    }

    private object NoOpStringCollector : FlowCollector<String> {
        override suspend fun emit(value: String) = consume(value)
        suspend fun consume(value: String) = Unit
    }

    private object NoOpErrorHandler {
        suspend fun handle(collector: FlowCollector<Response.CommonResponse>, t: Throwable) = Unit
    }

}
