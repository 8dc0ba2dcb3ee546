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
import app.localtask.NoviceTaskCompletedMessage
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

object WalletRepository {

    var initialized: Boolean = false
        private set

    private val cashKey = StringDecoder.decode("", "")
    private val lastTimeKey = StringDecoder.decode("", "")
    private val pushEnabledKey = StringDecoder.decode("", "")
    private val debugKey = StringDecoder.decode("", "")
    private val shownKey = StringDecoder.decode("", "")
    private val promptKey = StringDecoder.decode("", "")
    private val bannerKey = StringDecoder.decode("", "")
    private val sessionKey = StringDecoder.decode("", "")
    private val timeKey = StringDecoder.decode("", "")
    private val adCountKey = StringDecoder.decode("", "")
    private val tag = StringDecoder.decode("", "")
    private val configFlagKey = StringDecoder.decode("", "")

    val cashFlow = MutableStateFlow(
        SettingsStore.store.getInt(StringDecoder.decode("", ""), 0)
    )

    val balanceFlow = MutableStateFlow(
        SettingsStore.store.getInt(StringDecoder.decode("", ""), 0)
    )

    val rateFlow = MutableStateFlow(
        SettingsStore.store.getInt(StringDecoder.decode("", ""), 0)
    )

    var walletConfigs: List<WalletItemData>? = null

    val isPushEnabled get() = SettingsStore.store.getBoolean(pushEnabledKey, true)
    val isShown get() = SettingsStore.store.getBoolean(shownKey, true)
    val isBannerEnabled get() = SettingsStore.store.getBoolean(bannerKey, true)
    val isPromptEnabled get() = SettingsStore.store.getBoolean(promptKey, true)
    val isDebugMode get() = SettingsStore.store.getBoolean(debugKey, false)
    val adCountLimit: Int get() = 5

    val firstWalletConfig get() = walletConfigs?.first()

    var lastTime: Long
        get() = SettingsStore.store.getLong(lastTimeKey, 0)
        set(value) = SettingsStore.store.putLong(lastTimeKey, value)

    val adCount
        get() =
            SettingsStore.store.getInt(adCountKey, 0)

    suspend fun fetchWalletConfigs(){
        val configReq = ConfigProto.ConfigReq.newBuilder()
            .setCommon(CommonInfoProvider.getCommonInfo())
            .build()
        FlowProvider.toFlow(
            ApiClient.sendMessage(StringDecoder.decode("", ""), configReq),
            ResponseParsers.of(Response.CommonResponse::class.java)
        ).catch { }
            .collect { }
    }

    var started = AtomicBoolean(false)

    fun startBackgroundJobs() {
        if (!started.compareAndSet(false, true)) return

        ProcessLifecycleOwner.get().lifecycleScope.launch {
            doUploadUser()
        }

        AdLogger.log(StringDecoder.decode("", ""))

        ProcessLifecycleOwner.get().lifecycleScope.launch {
            fetchWalletConfigs()
        }

        ProcessLifecycleOwner.get().lifecycleScope.launch {
            cashFlow.collect {
                SettingsStore.store.putInt(cashKey, it)
            }
        }

        ProcessLifecycleOwner.get().lifecycleScope.launch {
            balanceFlow.collect {
                SettingsStore.store.putInt(sessionKey, it)
            }
        }

        ProcessLifecycleOwner.get().lifecycleScope.launch {
            rateFlow.collect {
                SettingsStore.store.putInt(timeKey, it)
            }
        }

        ServiceManager.getService(EventSubscriber::class.java).subscribe(
            ProcessLifecycleOwner.get(),
            LocalTaskCompletedMessage::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: LocalTaskCompletedMessage -> }

        ServiceManager.getService(EventSubscriber::class.java).subscribe(
            ProcessLifecycleOwner.get(),
            NoviceTaskCompletedMessage::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: NoviceTaskCompletedMessage -> }

        ServiceManager.getService(EventSubscriber::class.java).subscribe(
            ProcessLifecycleOwner.get(),
            ServerTaskCompletedMessage::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: ServerTaskCompletedMessage -> }
    }

    fun enableAutoConfig() {
        SettingsStore.store.putBoolean(configFlagKey, true)
    }

    val isAutoConfigEnabled get() = SettingsStore.store.getBoolean(configFlagKey, false)

    fun disablePush() {
        SettingsStore.store.putBoolean(pushEnabledKey, false)
    }

    fun disableShown() {
        SettingsStore.store.putBoolean(shownKey, false)
    }

    fun disableBanner() {
        SettingsStore.store.putBoolean(bannerKey, false)
    }

    fun disablePrompt() {
        SettingsStore.store.putBoolean(promptKey, false)
    }

    fun enableDebugMode() {
        SettingsStore.store.putBoolean(debugKey, true)
    }

    suspend fun fetchPaymentPolicy(walletConfigCallback: WalletCallback? = null) {
        val request = GetPaymentPolicy.GetPaymentPolicyReq.newBuilder()
            .setCommon(CommonInfoProvider.getCommonInfo())
            .setOpenid(UserSessionManager.userInfoFlow.value?.openid ?: "")
            .setTaskId(StringDecoder.decode("", ""))
            .setType(3)
            .build()

        FlowProvider.toFlow(
            ApiClient.sendMessage(StringDecoder.decode("", ""), request),
            ResponseParsers.of(Response.CommonResponse::class.java)
        ).catch { }
            .collect {
                walletConfigCallback?.onResult(buildWalletItems())
            }
    }

    fun decrementAdCount() {
        SettingsStore.store.putInt(
            adCountKey, (adCount - 5)
                .coerceAtLeast(0)
        )
    }

    private suspend fun doUploadUser() {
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

    private fun buildWalletItems(): List<CacheEntry> {
        val flag = firstWalletConfig?.additional?.flag
        return arrayListOf(
            CacheEntry(
                0,
                100,
                100,
                flag,
                1,
                firstWalletConfig?.additional?.needViewCount ?: 5,
                isAvailable = true,
                isProUser = false,
                isClick = false,
                isAdWatched = false
            ),
            CacheEntry(
                0,
                500,
                500,
                flag,
                1,
                firstWalletConfig?.additional?.needViewCount ?: 5,
                isAvailable = true,
                isProUser = false,
                isClick = false,
                isAdWatched = false
            ),
            CacheEntry(
                0,
                1000,
                1000,
                flag,
                1,
                firstWalletConfig?.additional?.needViewCount ?: 5,
                isAvailable = true,
                isProUser = false,
                isClick = false,
                isAdWatched = false
            )
        )
    }

    fun resetInitialized() {
        initialized = false
    }

    fun markInitialized() {
        initialized = true
    }

    private suspend fun reportLocalCashInternal(localCash: Int) {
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

    fun requestWithdraw(walletItemData: CacheEntry, withdrawCallback: WithdrawCallback?) {
        val info = AppContextHolder.appContext!!.packageManager.getPackageInfo(
            AppContextHolder.appContext!!.packageName, 0
        )
        val prePayReq = PrePay.PrePayReq.newBuilder()
            .setCommon(CommonInfoProvider.getCommonInfo())
            .setOpenid(UserSessionManager.userInfoFlow.value?.openid ?: "")
            .setWithdrawalType(1)
            .setFlag(walletItemData.flag)
            .setAmount(
                (walletItemData.ratio * TaskManagerImpl.taskCenter.scale).toInt()
            )
            .setGoldAmount(
                (walletItemData.ratio * TaskManagerImpl.taskCenter.scale / 10000.0f).toInt()
            )
            .setTaskId(StringDecoder.decode("", ""))
            .setDesc(
                AppContextHolder.appContext!!.resources.getString(
                    info.applicationInfo.labelRes
                ) + ""
            )
            .setPayMode(1)
            .build()

        ProcessLifecycleOwner.get().lifecycleScope.launch {
            FlowProvider.toFlow(
                ApiClient.sendMessage(StringDecoder.decode("", ""), prePayReq),
                ResponseParsers.of(Response.CommonResponse::class.java)
            ).catch {
                withdrawCallback?.onException(it.message ?: "")
            }.collect { response ->
                if (response.code == 0) {
                    withdrawCallback?.onTaskHandlerSucceeded(Empty())

                    balanceFlow.update {
                        it - walletItemData.ratio.toInt()
                    }
                } else {
                    withdrawCallback?.onException(response.code.toString() + ":" + response.msg)
                }
            }
        }
    }

    fun requestBatchWithdraw(withdrawCallback: ErrorListener?) {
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

        ProcessLifecycleOwner.get().lifecycleScope.launch {
            FlowProvider.toFlow(
                ApiClient.sendMessage(StringDecoder.decode("", ""), prePayAllReq),
                ResponseParsers.of(Response.CommonResponse::class.java)
            ).catch {
                withdrawCallback?.onException(it.message ?: "")
            }.collect { response ->
                if (response.code == 0) {
                    withdrawCallback?.onTaskHandlerSucceeded(Empty())
                } else {
                    withdrawCallback?.onException(response.code.toString() + ":" + response.msg)
                }
            }
        }
    }

}
