/*
 * Holds the withdrawal options and the login-day count as state flows, fills them from a config
 * object, checks whether a chosen option may be withdrawn, and sends the withdrawal request.
 * applyConfig should run before any check, because checkWithdrawable compares against the balance
 * it writes to WalletRepository.cashFlow, the count it writes to AdViewCounter, and the login days
 * it stores here. requestWithdraw reports its outcome to the callback later, from a coroutine in
 * viewModelScope.
 */
package app.wallet.withdraw

import logging.AdLogger

import android.app.Application
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.Response
import androidx.lifecycle.viewModelScope
import api.client.ApiClient
import api.client.CommonInfoProvider
import app.account.UserSessionManager as UserInfoRepository
import app.config.BaseViewModel
import app.config.createConfigFlow
import app.config.responseParserOf
import app.permission.AppContextHolder
import app.text2.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class WithdrawViewModel(application: Application) : BaseViewModel(application) {

    private val _walletItems: MutableStateFlow<List<WalletItemData>?> = MutableStateFlow(null)
    val walletItems: MutableStateFlow<List<WalletItemData>?> = _walletItems

    private val _loginDays = MutableStateFlow(0)
    val loginDays: MutableStateFlow<Int> = _loginDays

    fun applyConfig(walletConfigData: WalletConfigData) {
        // filterNotNull drops null entries, and a missing list leaves the flow null rather than
        // empty.
        _walletItems.value = walletConfigData.list?.filterNotNull()
        WalletRepository.cashFlow.value = walletConfigData.coin ?: 0
        // Login days and ad view count come only from the first list item, so an empty or null
        // list, or a first item with no additional data, sets both to 0.
        _loginDays.value = walletConfigData.list?.firstOrNull()?.additional?.loginDay ?: 0
        AdViewCounter.adViewCount = walletConfigData.list?.firstOrNull()?.additional?.viewCount ?: 0
    }

    fun checkWithdrawable(item: WalletItemData, callback: WithdrawCallback?) {
        // The comparison is strict, so a 100-coin item with a balance of exactly 100 passes this
        // check.
        if (item.coin > WalletRepository.cashFlow.value) {
            callback?.onResult(WithdrawErrorCode.COIN_DISCONTENT, item)
            return
        }
        // An item with no additional data has no ad-view or login-day requirement, because both
        // default to 0.
        val needViewCount = item.additional?.needViewCount ?: 0
        // The checks run in a fixed order (coins, then ad views, then login days), and the
        // callback gets only the first unmet one.
        if (needViewCount > AdViewCounter.adViewCount) {
            callback?.onResult(WithdrawErrorCode.VIEW_COUNT_DISCONTENT, item)
            return
        }
        AdLogger.Logger.LogFactory.log("needLoginDays:${item.additional?.needLoginDays},loginDay:${_loginDays.value}")
        // For example, needLoginDays 3 with loginDays 2 reports LOGIN_DAY_DISCONTENT.
        if ((item.additional?.needLoginDays ?: 0) > _loginDays.value) {
            callback?.onResult(WithdrawErrorCode.LOGIN_DAY_DISCONTENT, item)
            return
        }
        callback?.onResult(WithdrawErrorCode.START_WITHDRAW, item)
    }

    fun requestWithdraw(item: WalletItemData, callback: WithdrawCallback?) {
        val packageInfo = AppContextHolder.appContext!!.packageManager.getPackageInfo(AppContextHolder.appContext!!.packageName, 0)
        // Both the amount and the gold amount are item.coin, the openid falls back to an empty
        // string when no user is loaded, and the description is the app's label.
        val request = PrePay.PrePayReq.newBuilder()
            .setCommon(CommonInfoProvider.getCommonInfo())
            .setOpenid(UserInfoRepository.userInfo.value?.openid ?: "")
            .setWithdrawalType(1)
            .setFlag(item.additional?.flag ?: "")
            .setAmount(item.coin)
            .setGoldAmount(item.coin)
            .setTaskId(StringDecoder.decode("", ""))
            .setDesc("${AppContextHolder.appContext!!.resources.getString(packageInfo.applicationInfo.labelRes)}")
            .setPayMode(1)
            .build()

        viewModelScope.launch {
            val body = ApiClient.sendMessage(StringDecoder.decode("", ""), request)
            val parser = responseParserOf(Response.CommonResponse::class.java)
            // A thrown error and any response code outside the two accepted ones both report
            // FAILED.
            createConfigFlow(StringDecoder.decode("", ""), StringDecoder.decode("", ""), parser, body, parser)
                .catch { callback?.onResult(WithdrawErrorCode.FAILED, item) }
                .collect {
                    // 600076 is treated as success as well
                    if (it.code == 200 || it.code == 600076) callback?.onResult(WithdrawErrorCode.SUCCESS, item)
                    else callback?.onResult(WithdrawErrorCode.FAILED, item)
                }
        }
    }
}

/** WithdrawDialogActivity's step after the withdraw ad reports, on its tracker (its WithdrawViewModel): the withdraw request. */
internal fun app.config.AnalyticsTracker.track(item: WalletItemData, callback: WithdrawCallback?) =
    (this as WithdrawViewModel).requestWithdraw(item, callback)
