/*
 * Keeps the app's login session, cached user profile and eCPM level as state flows that are seeded
 * from SettingsStore when the object is created and written back as they change. Every network
 * call takes the same path: a protobuf request goes through ApiClient.sendMessage, the reply
 * becomes a Flow of Response.CommonResponse, exceptions are caught inside the flow, and only a
 * code of 200 lets the data payload be parsed into the typed reply. Setting loggedInFlow to true
 * makes the collector started in init fetch user info, and a good profile in turn triggers a
 * marketing-risk request. The eCPM is reported at most once, guarded by a stored flag, while the
 * eCPM level is either derived locally or fetched from the server. The day and reward counters
 * live only in SettingsStore and have no flows.
 */
package app.account

import ad.loader.AdManager2
import ad.loader.AdSlotManager
import analytics.EventReporter
import analytics.EventReporter as MessageUtils
import androidx.core.app.proto.El
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.Load
import androidx.core.app.proto.Response
import androidx.core.app.proto.UserLogin
import api.client.ApiClient
import api.client.CommonInfoProvider
import app.config.KClassProvider
import app.config.createConfigFlow
import app.config.responseTypeOf
import app.permission.floorToHour
import preference.SettingsStore
import preference.SettingsStore as PreferenceStore
import logging.AdLogger
import logging.LogMessage
import logging.LogMessage as ResponseCodeMessage
import request.FlowProvider as FlowFactory
import app.config.KClassProvider as ParserFactory
import app.text2.StringDecoder
import app.text2.StringDecoder as Strings
import app.reward.log
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

object UserSessionManager {
    /**
     * Sends the eCPM in a LoadReq and hands the reply to LoadResponseCollector; an exception
     * anywhere in the flow is handled by the catch below instead.
     */
    private suspend fun loadAd(ecpm: Int) {
        val req = Load.LoadReq.newBuilder().setCommon(CommonInfoProvider.commonReq()).setEcpm(ecpm).build()
        val body = ApiClient.sendMessage(Strings.decode("", ""), req)
        val type = KClassProvider.of(Response.CommonResponse::class.java)
        // The catch only sees thrown errors, so a non-200 reply still reaches the collector's else
        // branch.
        createConfigFlow("", "", type, body, type).catch {
            // A failed request clears the flag
            PreferenceStore.instance.putBoolean(Strings.decode("", ""), false)
        }.collect(LoadResponseCollector)
    }

    /**
     * Turns a 200 reply into a stored true flag and a login state, and any other code into a
     * stored false flag.
     */
    private object LoadResponseCollector : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) = handleLoadResponse(value)

        private suspend fun handleLoadResponse(response: Response.CommonResponse) {
            if (response.code == 200) {
                PreferenceStore.instance.putBoolean(Strings.decode("", ""), true)
                val data = Load.LoadResp.parseFrom(response.data.value.toByteArray())
                AdLogger.log("$data")
                // A logined value of 1 gives true and any other value gives false; a change to
                // true starts LoginStateCollector's user-info fetch.
                loggedInFlow.value = data.logined == 1
            } else {
                AdLogger.log(Strings.decode("", ""))
                PreferenceStore.instance.putBoolean(Strings.decode("", ""), false)
            }
        }
    }


    /**
     * The callback hears onPrimaryAction on success, and onSecondaryAction on a non-200 reply or a
     * thrown error.
     */
    private suspend fun login(userLoginReq: UserLogin.UserLoginReq, loginCallback: DialogCallbacks?) {
        val body = ApiClient.sendMessage(Strings.decode("", ""), userLoginReq)
        val type = KClassProvider.of(Response.CommonResponse::class.java)
        createConfigFlow("", "", type, body, type)
            .catch { loginCallback?.onSecondaryAction() }.collect(LoginResponseCollector(loginCallback))

    }

    /**
     * Here success is judged by the transport code alone, with no check of an errcode in the
     * payload, unlike LoginCoroutine.
     */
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

    /**
     * Being a StateFlow, assigning the value it already holds emits nothing, so repeated true
     * assignments do not trigger another user-info fetch.
     */
    val loggedInFlow = MutableStateFlow(SettingsStore.getInstance().getBoolean(Strings.decode("", ""), false))

    /**
     * Keys for the SettingsStore entries the counters, token and flags below read and write.
     */
    private val loginTokenKey = Strings.decode("", "")
    private val loggedInKey = Strings.decode("", "")
    private val ecpmReportedKey = Strings.decode("", "")
    private val ecpmValueKey = Strings.decode("", "")
    private val ecpmLevelKey = Strings.decode("", "")
    private val rewardCountKey = Strings.decode("", "")
    private val dayCountKey = Strings.decode("", "")
    private val lastCheckTimeKey = Strings.decode("", "")

    /**
     * Null when nothing is stored; otherwise the last saved profile, whose openid the later
     * requests send.
     */
    val userInfoFlow = MutableStateFlow(SettingsStore.getInstance().getBytes(Strings.decode("", "")).let {
        if (it == null) null else GetUinfo.GetUserInfoResp.parseFrom(it)
    })
    /**
     * Starts at 0 when no level is stored, while the local rule in updateEcpmLevel only assigns 1
     * to 4.
     */
    val ecpmLevelFlow = MutableStateFlow(SettingsStore.getInstance().getInt(Strings.decode("", ""), 0))

    /**
     * The collector runs in GlobalScope for the life of the process; a StateFlow delivers its
     * current value first, so a stored login of true fetches user info at startup.
     */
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

    /**
     * Returns at once; the outcome reaches loginCallback from the coroutine launched in scope.
     */
    fun login(scope: CoroutineScope, platform: Int, code: String, loginCallback: DialogCallbacks? = null) {
        val req = UserLogin.UserLoginReq.newBuilder()
            .setCommon(CommonInfoProvider.getInstance().getCommon())
            .setPlatform(platform)
            .setCode(code)
            .build()
        scope.launch { LoginCoroutine(req, loginCallback) }
    }

    // The login request's reply; null when it could not be had
    private suspend fun LoginRequest(req: UserLogin.UserLoginReq): Response.CommonResponse? {
        val body = ApiClient.sendMessage(Strings.decode("", ""), req)
        val type = KClassProvider.of(Response.CommonResponse::class.java)
        // firstOrNull takes the single reply; after an error the catch logs it and the flow
        // completes empty, which yields null.
        return createConfigFlow("", "", type, body, type).catch { log("${it.message}") }.firstOrNull()
    }

    /**
     * Any code other than 200 gives null, and LoginCoroutine treats that as a failure.
     */
    private fun Response.CommonResponse.handleResponse(): UserLogin.UserLoginResp? =
        if (code == 200) UserLogin.UserLoginResp.parseFrom(data.value) else null

    private suspend fun RequestUserInfo(req: GetUinfo.GetUserInfoReq): GetUinfo.GetUserInfoResp? {
        val body = ApiClient.sendMessage(Strings.decode("", ""), req)
        val type = KClassProvider.of(Response.CommonResponse::class.java)
        val response = createConfigFlow("", "", type, body, type).catch { log("${it.message}") }.firstOrNull()
        // A null response makes the comparison false, so both a failed request and a non-200 code
        // return null.
        return if (response?.code == 200) GetUinfo.GetUserInfoResp.parseFrom(response.data.value) else null
    }

    /**
     * Login succeeds only when the reply is 200 and its errcode is 0; a null reply also fails the
     * errcode check and goes to loginFailure.
     */
    private suspend fun LoginCoroutine(req: UserLogin.UserLoginReq, loginCallback: DialogCallbacks?) {
        val response = LoginRequest(req)?.handleResponse()
        if (response?.errcode == 0) {
            // The flag and token are stored before loggedInFlow changes, so storage already shows
            // the session when the collector reacts.
            SettingsStore.getInstance().putBoolean(loggedInKey, true)
            SettingsStore.getInstance().putString(loginTokenKey, response.token)
            loggedInFlow.value = true
            loginCallback?.onPrimaryAction()
        } else {
            loginFailure(loginCallback)
        }
    }

    /**
     * Bumps the day count at most once per call and only after a full day has passed. For example,
     * a gap of 47 hours gives dayDiff 1 and adds one, and a gap of several days still adds only
     * one.
     */
    fun updateDailyCounter() {
        val currentTime = System.currentTimeMillis().floorToHour()
        val dayDiff = getLastCheckTime().let {
            // Date(it).time is it again, so this is the gap in milliseconds divided by 86,400,000
            // with the fraction dropped; the first check gives 0.
            if (it == 0L) 0 else (currentTime - Date(it).time) / (24 * 60 * 60 * 1000)
        }
        // The first check ever starts the count at 1 and records the time; after that a gap under
        // a day changes nothing.
        if (getLastCheckTime() == 0L) {
            SettingsStore.getInstance().putInt(dayCountKey, 1)
            SettingsStore.getInstance().putLong(lastCheckTimeKey, currentTime)
        } else if (dayDiff > 0) {
            SettingsStore.getInstance().putInt(dayCountKey, getDayCount() + 1)
            SettingsStore.getInstance().putLong(lastCheckTimeKey, currentTime)
        }
    }

    /**
     * Clears the stored flag and token and publishes false; userInfoFlow and the stored profile
     * are left as they are.
     */
    fun logout() {
        SettingsStore.getInstance().putBoolean(loggedInKey, false)
        SettingsStore.getInstance().remove(loginTokenKey)
        loggedInFlow.value = false
    }

    fun resetRewardCount() {
        SettingsStore.getInstance().remove(rewardCountKey)
    }

    fun clearLoginToken() {
        SettingsStore.getInstance().remove(loginTokenKey)
    }

    fun getLastCheckTime(): Long = SettingsStore.getInstance().getLong(lastCheckTimeKey, 0L)

    fun isLoggedIn(): Boolean = loggedInFlow.value
    fun isLogin(): Boolean = isLoggedIn()

    // The forms the wallet, dialog and splash screens read the session by
    @JvmStatic val instance get() = this
    /**
     * The JvmName annotations give Java callers getter names that do not clash with the methods of
     * the same meaning.
     */
    @get:JvmName("loggedIn") val isLoggedIn get() = isLoggedIn()
    @get:JvmName("dayCountValue") val dayCount get() = getDayCount()
    // The name CoinHomeActivity's 7-day progress reads it by
    @get:JvmName("countBValue") val countB get() = getDayCount()
    @get:JvmName("rewardCountValue") val rewardCount get() = getRewardCount()
    val userInfo get() = userInfoFlow
    fun progressDays() = getDayCount()
    /**
     * Same request as fetchUserInfo, with the outcome sent to userInfoCallback.
     */
    fun refresh(scope: CoroutineScope, userInfoCallback: UserInfoListener?) = fetchUserInfo(scope, userInfoCallback)

    /** Before the splash ad shows: the first splash ad's record (if any) gives the eCPM reported once; then [onReady]. */
    fun prepareSplash(record: app.ads.overlay.NoviceSplashInfo?, mediation: Boolean, onReady: () -> Unit) {
        // Only the first call ever reaches the server, because reportEcpm ignores later prices;
        // onReady runs whether or not there is a record.
        record?.let { reportEcpm(it.price) }
        onReady()
    }

    /** The splash is gone: the session keeps nothing for it. */
    fun release() {}

    fun getReportedEcpm(): Int = SettingsStore.getInstance().getInt(ecpmValueKey, 0)

    fun getEcpmLevel(): Int = ecpmLevelFlow.value

    /**
     * With local set, the level comes from price divided by 10,000 using integer division. For
     * example, 8,000,000 gives 800 and level 3, and 2,999,999 gives 299 and level 1. Otherwise the
     * server decides through EcpmLevelFetch, sending an empty openid when no profile is cached.
     */
    fun updateEcpmLevel(price: Int, local: Boolean = false, onResult: (Int) -> Unit) {
        AdLogger.Logger.LogFactory.log(ResponseCodeMessage.format("", price))
        MessageUtils.EventReporter.logEvent(Strings.decode("", ""))
        if (local) {
            MessageUtils.EventReporter.logEvent(Strings.decode("", ""))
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
            fetchMarketingRisk()
            // In the local case onResult runs on the caller's thread; in the remote case it runs
            // inside the GlobalScope coroutine and only after a 200 reply.
            onResult(newLevel)
        } else {
            val request = El.GetEcpmLevelReq.newBuilder()
                .setCommon(CommonInfoProvider.getInstance().getCommon())
                .setOpenid(userInfoFlow.value?.openid ?: "")
                .setPr(price)
                .build()
            GlobalScope.launch { EcpmLevelFetch(request, onResult)() }
        }
    }

    fun getUserInfo(): GetUinfo.GetUserInfoResp? = userInfoFlow.value

    fun incrementRewardCount() {
        SettingsStore.getInstance().putInt(rewardCountKey, getRewardCount() + 1)
    }

    fun getRewardCount(): Int = SettingsStore.getInstance().getInt(rewardCountKey, 0)

    // Reported only once; later calls are ignored
    fun reportEcpm(ecpm: Int) {
        // The flag is set before the request is launched, so a second call made while the first
        // request is still in flight is already ignored.
        if (!SettingsStore.getInstance().getBoolean(ecpmReportedKey, false)) {
            SettingsStore.getInstance().putBoolean(ecpmReportedKey, true)
            SettingsStore.getInstance().putInt(ecpmValueKey, ecpm)
            // Runs on Dispatchers.IO because loadAd does network and storage work.
            GlobalScope.launch(Dispatchers.IO) { loadAd(ecpm) }
        }
    }

    fun getDayCount(): Int = SettingsStore.getInstance().getInt(dayCountKey, 0)

    /**
     * Sends the cached profile's openid, or an empty string when there is no profile yet; the
     * result reaches userInfoCallback from the coroutine.
     */
    fun fetchUserInfo(scope: CoroutineScope, userInfoCallback: UserInfoListener? = null) {
        AdLogger.Logger.LogFactory.log(Strings.decode("", ""))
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

        // errcode 2 ends the session through logout, which publishes false; 0 stores and publishes
        // the profile; any other code or a null reply only reports onNotLoggedIn and leaves the
        // state unchanged.
        when (response?.errcode) {
            2 -> {
                handleInvalidAccessToken()
                userInfoCallback?.onNotLoggedIn()
            }

            0 -> {
                response.let {
                    userInfoFlow.value = it
                    // The profile bytes are written to SettingsStore as well as to the flow, and
                    // the marketing-risk request that follows reads the openid from the new value.
                    SettingsStore.getInstance().putBytes(Strings.decode("", ""), it.toByteArray())
                    userInfoCallback?.onUserInfoReceived(it)
                    fetchMarketingRisk()
                }
            }

            else -> userInfoCallback?.onNotLoggedIn()
        }
    }

    private fun handleInvalidAccessToken() {
        logout()
    }

    private fun loginFailure(loginCallback: DialogCallbacks?) {
        loginCallback?.onSecondaryAction()
    }

    fun fetchMarketingRisk() {
        // Nothing is sent until a profile with an openid is cached; the request runs in
        // GlobalScope and its outcome is not reported back to the caller.
        if (userInfoFlow.value?.openid != null) {
            val req = GetMarketingRisk.GetMarketingReq.newBuilder()
                .setCommon(CommonInfoProvider.getInstance().getCommon())
                .setOpenid(userInfoFlow.value?.openid!!)
                .build()
            GlobalScope.launch {
                MarketingFetch(req)()
            }
        }
    }

    fun setEcpmLevel(value: Int) {
        ecpmLevelFlow.value = value
    }
    fun setUserInfo(info: GetUinfo.GetUserInfoResp) {
        userInfoFlow.value = info
    }

    /**
     * Fetches user info with success judged by transport code 200 alone, with no errcode check;
     * the raw bytes are saved through saveBytesBlock before the profile is published.
     */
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
                    // Reads back the profile that setUserInfo stored just before, so the value is
                    // not null here.
                    userInfoCallback?.onUserInfoReceived(
                        UserSessionManager.getUserInfo()!!
                    )
                } else {
                    // 处理失败的情况
                    AdLogger.info(StringDecoder.decode("", ""))
                    userInfoCallback?.onNotLoggedIn()
                }
            }
        }

        /* 错误处理 */
        class UserInfoErrorHandler(private val userInfoCallback: UserInfoListener?) {
            /**
             * The collector and the exception are not examined; every error becomes onNotLoggedIn.
             */
            suspend fun invoke(
                collector: FlowCollector<Response.CommonResponse>,
                e: Throwable
            ) {
                userInfoCallback?.onNotLoggedIn()
            }
        }

        /**
         * Sends the body, wraps the reply in a flow that routes errors to UserInfoErrorHandler,
         * and passes each reply to UserInfoCollector.
         */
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

    /**
     * On a 200 reply this stores the level, publishes it, refreshes the ad slots and calls
     * onResult; a non-200 code only logs msg, and a thrown error only logs the exception, so in
     * those cases onResult is never called.
     */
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
                    // The refresh comes after the level is saved and published in ecpmLevelFlow.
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

    /**
     * Sends the marketing-risk request in GlobalScope; errors are logged and swallowed.
     */
    class MarketingFetch(
        private val body: GetMarketingRisk.GetMarketingReq
    ) {

        object MarketingCollector : FlowCollector<Response.CommonResponse> {
            override suspend fun emit(value: Response.CommonResponse) {
                handleMarketingResponse(value)
            }

            private suspend fun handleMarketingResponse(response: Response.CommonResponse) {
                // Only a 200 reply is parsed into a GetMarketingResp; any other code is passed
                // over without a log.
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

    /**
     * Works like UserInfoFetch, with the same collector and error handler, but runs in the
     * caller's coroutine and builds its flow with createConfigFlow and responseTypeOf.
     */
    suspend fun fetchUserInfo(req: GetUinfo.GetUserInfoReq, userInfoCallback: UserInfoListener) {
        val token = Strings.decode("", "")
        val request = ApiClient.sendMessage(token, req)
        val responseType = responseTypeOf(Response.CommonResponse::class.java)
        createConfigFlow("", "", responseType, request, responseType)
            .catch { UserInfoFetch.UserInfoErrorHandler(userInfoCallback).invoke(this, it) }
            .collect(UserInfoFetch.UserInfoCollector(userInfoCallback))
    }
}
