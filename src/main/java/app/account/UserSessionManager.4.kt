package app.account

import ad.loader.AdSlotManager
import ad.loader.AdManager2
import analytics.MessageUtils
import api.client.CommonInfoProvider
import logging.AdLogger
import logging.LogMessage as ResponseCodeMessage
import app.permission.AdConfig2
import preference.SettingsStore
import app.text2.StringDecoder as Strings
import androidx.core.app.proto.El
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.UserLogin
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object UserSessionManager {
    val loggedInFlow = MutableStateFlow(SettingsStore.getInstance().getBoolean(Strings.StringDecoder.decode("", ""), false))

    private val loginTokenKey = Strings.StringDecoder.decode("", "")
    private val loggedInKey = Strings.StringDecoder.decode("", "")
    private val ecpmReportedKey = Strings.StringDecoder.decode("", "")
    private val ecpmValueKey = Strings.StringDecoder.decode("", "")
    private val ecpmLevelKey = Strings.StringDecoder.decode("", "")
    private val rewardCountKey = Strings.StringDecoder.decode("", "")
    private val dayCountKey = Strings.StringDecoder.decode("", "")
    private val lastCheckTimeKey = Strings.StringDecoder.decode("", "")

    val userInfoFlow = MutableStateFlow(SettingsStore.getInstance().getBytes(Strings.StringDecoder.decode("", ""), null).let {
        if (it == null) null else GetUinfo.GetUserInfoResp.parseFrom(it)
    })
    val ecpmLevelFlow = MutableStateFlow(SettingsStore.getInstance().getInt(Strings.StringDecoder.decode("", ""), 0))

    init {
        GlobalScope.launch {
            loggedInFlow.collect(LoginStateCollector)
        }
    }

    object LoginStateCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            onLoginStateChanged(value)
        }

        private suspend fun onLoginStateChanged(loggedIn: Boolean) {
            AdLogger.Logger.LogFactory.log("登录状态改变:$loggedIn")
            if (loggedIn) fetchUserInfo(GlobalScope)
        }
    }

    fun login(scope: CoroutineScope, platform: Int, code: String, loginCallback: DialogCallbacks? = null) {
        val req = UserLogin.UserLoginReq.newBuilder()
            .setCommon(CommonInfoProvider.getInstance().getCommon())
            .setPlatform(platform)
            .setCode(code)
            .build()
        scope.launch { LoginCoroutine(req, loginCallback) }
    }

    private suspend fun LoginCoroutine(req: UserLogin.UserLoginReq, loginCallback: DialogCallbacks?) {
        val response = LoginRequest(req)?.handleResponse()
        if (response?.errcode == 0) {
            SettingsStore.getInstance().putBoolean(loggedInKey, true)
            SettingsStore.getInstance().putString(loginTokenKey, response.token)
            loggedInFlow.value = true
            loginCallback?.onSuccess(0, "", "")
        } else {
            loginFailure(loginCallback)
        }
    }

    fun updateDailyCounter() {
        val currentTime = AdConfig2.floorToHour(System.currentTimeMillis())
        val dayDiff = getLastCheckTime().let {
            if (it == 0L) 0 else (currentTime - Date(it).time) / (24 * 60 * 60 * 1000)
        }
        if (getLastCheckTime() == 0L) {
            SettingsStore.getInstance().putInt(dayCountKey, 1)
            SettingsStore.getInstance().putLong(lastCheckTimeKey, currentTime)
        } else if (dayDiff > 0) {
            SettingsStore.getInstance().putInt(dayCountKey, getDayCount() + 1)
            SettingsStore.getInstance().putLong(lastCheckTimeKey, currentTime)
        }
    }

    fun logout() {
        SettingsStore.getInstance().putBoolean(loggedInKey, false)
        SettingsStore.getInstance().remove(loginTokenKey)
    }

    fun resetRewardCount() {
        SettingsStore.getInstance().remove(rewardCountKey)
    }

    fun clearLoginToken() {
        SettingsStore.getInstance().remove(loginTokenKey)
    }

    fun getLastCheckTime(): Long = SettingsStore.getInstance().getLong(lastCheckTimeKey, 0L)

    fun isLoggedIn(): Boolean = loggedInFlow.value

    fun getReportedEcpm(): Int = SettingsStore.getInstance().getInt(ecpmValueKey, 0)

    fun getEcpmLevel(): Int = ecpmLevelFlow.value

    fun updateEcpmLevel(price: Int, local: Boolean = false, onResult: (Int) -> Unit) {
        AdLogger.Logger.LogFactory.log(ResponseCodeMessage.format("", price))
        MessageUtils.EventReporter.logEvent(Strings.StringDecoder.decode("", ""))
        if (local) {
            MessageUtils.EventReporter.logEvent(Strings.StringDecoder.decode("", ""))
            val ecpmInYuan = price / 10_000
            val newLevel = when {
                ecpmInYuan >= 1500 -> 4
                ecpmInYuan >= 800 -> 3
                ecpmInYuan >= 300 -> 2
                else -> 1
            }
            SettingsStore.getInstance().putInt(ecpmLevelKey, newLevel)
            ecpmLevelFlow.value = newLevel
            AdLogger.Logger.LogFactory.log("请求用户价值标签成功:$newLevel")
            AdSlotManager.getInstance().fetchMarketingRisk()
            onResult(newLevel)
        } else {
            val request = El.GetEcpmLevelReq.newBuilder()
                .setCommon(CommonInfoProvider.getInstance().getCommon())
                .setOpenid(userInfoFlow.value?.openid ?: "")
                .setPr(price)
                .build()
            GlobalScope.launch { EcpmLevelFetch(request, onResult) }
        }
    }

    fun getUserInfo(): GetUinfo.GetUserInfoResp? = userInfoFlow.value

    fun incrementRewardCount() {
        SettingsStore.getInstance().putInt(rewardCountKey, getRewardCount() + 1)
    }

    fun getRewardCount(): Int = SettingsStore.getInstance().getInt(rewardCountKey, 0)

    // Reported only once; later calls are ignored
    fun reportEcpm(ecpm: Int) {
        if (!SettingsStore.getInstance().getBoolean(ecpmReportedKey, false)) {
            SettingsStore.getInstance().putBoolean(ecpmReportedKey, true)
            SettingsStore.getInstance().putInt(ecpmValueKey, ecpm)
            GlobalScope.launch(Dispatchers.IO) { LoadAdCoroutine(ecpm) }
        }
    }

    fun getDayCount(): Int = SettingsStore.getInstance().getInt(dayCountKey, 0)

    fun fetchUserInfo(scope: CoroutineScope, userInfoCallback: UserInfoListener? = null) {
        AdLogger.Logger.LogFactory.log(Strings.StringDecoder.decode("", ""))
        val request = GetUinfo.GetUserInfoReq.newBuilder()
            .setCommon(CommonInfoProvider.getInstance().getCommon())
            .setOpenid(userInfoFlow.value?.openid ?: "")
            .build()
        scope.launch { UserInfoCollector(request, userInfoCallback) }
    }

    private suspend fun UserInfoCollector(
        request: GetUinfo.GetUserInfoReq,
        userInfoCallback: UserInfoListener?
    ) {
        val response = RequestUserInfo(request)

        when (response?.errcode) {
            2 -> handleInvalidAccessToken()

            0 -> {
                response.let {
                    userInfoFlow.value = it
                    SettingsStore.getInstance().putBytes(Strings.StringDecoder.decode("", ""), it.toByteArray())
                    userInfoCallback?.onSuccess(it)
                    fetchMarketingRisk()
                }
            }

            else -> userInfoCallback?.onError(response?.errcode ?: -1, response?.errstr ?: "")
        }
    }

    private fun handleInvalidAccessToken() {
        clearLoginToken()
    }

    private fun loginFailure(loginCallback: DialogCallbacks?) {
        loginCallback?.onError(0, "", "")
    }

    fun fetchMarketingRisk() {
        if (userInfoFlow.value?.openid != null) {
            val req = GetMarketingRisk.GetMarketingReq.newBuilder()
                .setCommon(CommonInfoProvider.getInstance().getCommon())
                .setOpenid(userInfoFlow.value?.openid!!)
                .build()
            GlobalScope.launch {
                MarketingFetch(req)
            }
        }
    }
}
