/*
 * Fetches one page of the current user's withdrawal records and exposes it as a state flow.
 * loadRecords builds the request, sends it on viewModelScope, parses the common response's data
 * bytes into a WithdrawalRecordResp and stores its list. The flow starts at null, so observers can
 * tell "not loaded yet" apart from an empty result.
 */
package app.wallet.withdraw

import android.app.Application
import androidx.core.app.proto.Response.CommonResponse
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecord
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordReq
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordResp
import androidx.lifecycle.viewModelScope
import api.client.ApiClient
import api.client.CommonInfoProvider
import app.account.UserSessionManager as UserInfoRepository
import app.config.BaseViewModel
import app.config.KClassProvider
import app.config.createConfigFlow
import app.text2.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class WithdrawalRecordViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Every request asks for this many records per page.
     */
    private val pageSize = 50

    private val _withdrawalRecords = MutableStateFlow<List<WithdrawalRecord>?>(null)

    fun loadRecords(pageNumber: Int)  {
        // The request is built before the coroutine starts, so the openid is the one held when
        // loadRecords is called.
        val info =  WithdrawalRecordReq.newBuilder()
            .setCommon(CommonInfoProvider.getCommonInfo())
            .setOpenid(UserInfoRepository.userInfo.value?.openid ?: "")
            .setPageNum(pageNumber).setPageSize(pageSize)
            .build()

        // Each call starts its own coroutine, so overlapping calls race and whichever response
        // arrives last wins.
        viewModelScope.launch {
            val encodedMessage = StringDecoder.decode("", "");
            val call = ApiClient.useCaseGet(encodedMessage, info)
            val responseType = KClassProvider.getKClass(CommonResponse::class.java)
            createConfigFlow("", "", responseType, call, responseType)
                .catch { error ->
                    // Request errors are ignored; the records stay unchanged.
                }.collect { configResponse ->
                    val record = WithdrawalRecordResp.parseFrom(configResponse.data.value)
                    // The list replaces the previous one rather than appending, so loading page 2
                    // discards page 1.
                    _withdrawalRecords.value = record.listList
                }
        }
    }


    /**
     * This returns the mutable flow itself, so callers can also write to it.
     */
    fun getWithdrawalRecords(): MutableStateFlow<List<WithdrawalRecord>?> {
        return _withdrawalRecords
    }

    // WithdrawalRecordActivity reads the records as a property
    @get:JvmName("withdrawalRecordsFlow")
    val withdrawalRecords get() = _withdrawalRecords


}
