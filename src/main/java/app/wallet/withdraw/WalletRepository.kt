/*
 * Keeps the wallet's state and talks to the server about withdrawals. Three counters live in
 * MutableStateFlows that are read from SettingsStore when the object is first used.
 * startBackgroundJobs, which only its first call runs, launches collectors that write every later
 * change back to storage. Until it runs, changes to those flows stay in memory only. Flags and
 * counters are read straight from SettingsStore on each access. Withdrawal requests run in the
 * process lifecycle scope and report through callbacks, and their responses change the rate and
 * balance flows and may delete the cached entry.
 */
package app.wallet.withdraw

import api.client.ApiClient
import api.client.CommonInfoProvider
import app.account.UserSessionManager
import app.config.KClassProvider as ResponseParsers
import eventbus.EventSubscriber
import eventbus.ServiceManager
import request.FlowProvider
import app.localtask.LocalTaskCompletedMessage
import app.localtask.LocalNoviceTaskCompletedMessage as NoviceTaskCompletedMessage
import logging.AdLogger
import app.money.TaskManagerImpl
import app.permission.AppContextHolder
import app.remoteconfig.ConfigProto
import app.reward.task.ServerTaskCompletedMessage
import preference.SettingsStore
import app.text2.StringDecoder

import androidx.core.app.proto.GetPaymentPolicy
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

import app.config.createConfigFlow
import app.config.lifecycleScopeOf
import app.proto.Envelope
import app.settings.ChannelManager.getChannel
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger as LogFactory
import okio.ByteString.Companion.decodeBase64

/**
 * Being an object, it has a single instance, and its key fields and flows are built the first time
 * any member is touched.
 */
object WalletRepository {

    /**
     * The private setter means only markInitialized and resetInitialized change this from outside
     * the getter.
     */
    var initialized: Boolean = false
        private set

    /**
     * These keys are decoded once, when the object is first touched, and are then handed to
     * SettingsStore.store by the accessors below.
     */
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

    /**
     * This starts from the stored int, or 0 when nothing is stored, and is written under cashKey
     * once startBackgroundJobs has run.
     */
    val cashFlow = MutableStateFlow(
        SettingsStore.store.getInt(StringDecoder.decode("", ""), 0)
    )

    /**
     * Changes to this flow are stored under sessionKey by a collector in startBackgroundJobs.
     */
    val balanceFlow = MutableStateFlow(
        SettingsStore.store.getInt(StringDecoder.decode("", ""), 0)
    )

    /**
     * Changes to this flow are stored under timeKey by a collector in startBackgroundJobs.
     */
    val rateFlow = MutableStateFlow(
        SettingsStore.store.getInt(StringDecoder.decode("", ""), 0)
    )

    var walletConfigs: List<WalletItemData>? = null

    /**
     * These flags default to true when never written, and the disable methods below store false.
     * Only pushEnabled's setter can turn one back on.
     */
    @get:JvmName("pushEnabledValue") val isPushEnabled get() = SettingsStore.store.getBoolean(pushEnabledKey, true)
    val isShown get() = SettingsStore.store.getBoolean(shownKey, true)
    val isBannerEnabled get() = SettingsStore.store.getBoolean(bannerKey, true)
    @get:JvmName("promptEnabledValue") val isPromptEnabled get() = SettingsStore.store.getBoolean(promptKey, true)
    @get:JvmName("debugModeValue") val isDebugMode get() = SettingsStore.store.getBoolean(debugKey, false)
    val adCountLimit: Int get() = 5

    /**
     * This is null when walletConfigs is null. An empty list makes first() throw
     * NoSuchElementException.
     */
    @get:JvmName("firstWalletConfigValue") val firstWalletConfig get() = walletConfigs?.first()

    /**
     * This reads 0 until a value has been stored, and each assignment writes through to storage at
     * once.
     */
    @get:JvmName("lastTimeValue") @set:JvmName("lastTimeValue")
    var lastTime: Long
        get() = SettingsStore.store.getLong(lastTimeKey, 0)
        set(value) = SettingsStore.store.putLong(lastTimeKey, value)

    @get:JvmName("adCountValue") val adCount
        get() =
            SettingsStore.store.getInt(adCountKey, 0)

    /**
     * The call suspends until the response flow completes. Any exception from upstream is absorbed
     * by catch, so callers such as syncWallet carry on.
     */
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
        // Only the first caller flips the flag from false to true, and every later call returns
        // here, so the collectors and subscriptions are set up once per process.
        if (!started.compareAndSet(false, true)) return

        AdLogger.log(StringDecoder.decode("", ""))

        // Coroutines in ProcessLifecycleOwner's lifecycleScope are not tied to any screen, so they
        // outlive the activity that called this.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            fetchWalletConfigs()
        }

        // A StateFlow sends its current value first, so the stored value is rewritten as soon as
        // collection starts. Equal consecutive values are conflated, so setting the same number
        // again does not write. The collection never completes on its own.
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

        // The subscription is bound to the process lifecycle owner at STARTED and delivered on
        // Main.immediate. The same pattern is repeated for the novice and server task messages
        // below.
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

    @get:JvmName("autoConfigEnabledValue") val isAutoConfigEnabled get() = SettingsStore.store.getBoolean(configFlagKey, false)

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

    // The one-time authorisation prompt of WalletDialogFragment's withdraw button
    private val empowerKey = StringDecoder.decode("", "")
    /**
     * This is true until markEmpowerShown stores false. hasPendingEmpower and authPending read the
     * same key, and setting authPending to true shows the prompt again.
     */
    fun shouldShowEmpower() = SettingsStore.store.getBoolean(empowerKey, true)
    fun markEmpowerShown() = SettingsStore.store.putBoolean(empowerKey, false)
    fun hasPendingEmpower() = shouldShowEmpower()
    var authPending: Boolean
        get() = shouldShowEmpower()
        set(value) = SettingsStore.store.putBoolean(empowerKey, value)

    /** Set once PermissionCallback has sent the launcher intent; the first commit reads it nowhere. */
    var permissionRequested = false

    // CoinHomeActivity's first opening (it shows the wallet sheet once)
    private val firstLaunchKey = StringDecoder.decode("", "")
    /**
     * This defaults to true. showDialogOnOpen, isFirstOpen and markOpened all read or write this
     * one key.
     */
    var firstLaunch: Boolean
        get() = SettingsStore.store.getBoolean(firstLaunchKey, true)
        set(value) = SettingsStore.store.putBoolean(firstLaunchKey, value)

    /** WithdrawFragment's name for [firstLaunch]: the page opens on its withdraw dialog the first time. */
    var showDialogOnOpen: Boolean
        get() = firstLaunch
        set(value) { firstLaunch = value }

    /**
     * The openid falls back to an empty value when no user is loaded. Each response that reaches
     * collect hands the callback the three fixed items from buildWalletItems, whatever the
     * response holds. On an error the callback is not called.
     */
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

    /** Counts one more watched ad once a local task (the rewarded ad's) has completed. */
    fun updateAdCountFromLocal() {
        // This reads and then writes in two steps, so a stored 4 becomes 5. Two callers at the
        // same moment could both read 4.
        SettingsStore.store.putInt(adCountKey, adCount + 1)
    }

    /**
     * This takes five off, the same figure as adCountLimit and ADCOUNTLIMIT but written as a
     * literal, and never goes below zero. A count of 7 becomes 2, and a count of 3 becomes 0.
     */
    fun decrementAdCount() {
        SettingsStore.store.putInt(
            adCountKey, (adCount - 5)
                .coerceAtLeast(0)
        )
    }

    /**
     * The three entries differ only in their amounts of 100, 500 and 1000. All share the first
     * config's flag and its needViewCount, which is 5 when there is no config or no value.
     */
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
                enabled = true,
                viewed = false,
                claimed = false,
                canWithDraw = false
            ),
            CacheEntry(
                0,
                500,
                500,
                flag,
                1,
                firstWalletConfig?.additional?.needViewCount ?: 5,
                enabled = true,
                viewed = false,
                claimed = false,
                canWithDraw = false
            ),
            CacheEntry(
                0,
                1000,
                1000,
                flag,
                1,
                firstWalletConfig?.additional?.needViewCount ?: 5,
                enabled = true,
                viewed = false,
                claimed = false,
                canWithDraw = false
            )
        )
    }

    fun resetInitialized() {
        initialized = false
    }

    fun markInitialized() {
        initialized = true
    }

    fun requestWithdraw(walletItemData: CacheEntry, withdrawCallback: WithdrawCallback?) {
        // The call throws NullPointerException if AppContextHolder.appContext has not been set.
        // The package info is needed only for the application label used as the description.
        val info = AppContextHolder.appContext!!.packageManager.getPackageInfo(
            AppContextHolder.appContext!!.packageName, 0
        )
        // amount is ratio times the task center's scale, and goldAmount is that product divided by
        // 10000, each truncated by toInt. For example, a ratio of 500 and a scale of 40 give an
        // amount of 20000 and a goldAmount of 2.
        val prePayReq = PrePay.PrePayReq.newBuilder()
            .setCommon(CommonInfoProvider.getCommonInfo())
            .setOpenid(UserSessionManager.userInfoFlow.value?.openid ?: "")
            .setWithdrawalType(1)
            .setFlag(walletItemData.flag)
            .setAmount(
                (walletItemData.ratio * TaskManagerImpl.taskCenter.getScale()).toInt()
            )
            .setGoldAmount(
                (walletItemData.ratio * TaskManagerImpl.taskCenter.getScale() / 10000.0f).toInt()
            )
            .setTaskId(StringDecoder.decode("", ""))
            .setDesc(
                AppContextHolder.appContext!!.resources.getString(
                    info.applicationInfo.labelRes
                ) + ""
            )
            .setPayMode(1)
            .build()

        // The method returns at once, and the result arrives later through withdrawCallback from
        // prePayFlowLambda's collector or error handler.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            prePayFlowLambda(prePayReq, withdrawCallback, walletItemData)
        }
    }

    // The forms other callers read these by
    @JvmStatic fun getInstance() = this
    // The form ActivityPermissionCallback calls: WalletRepository.Companion.isAutoConfigEnabled()
    @get:JvmName("companionRef") val Companion get() = this
    @get:JvmName("instanceRef") val instance get() = this
    @get:JvmName("balanceValue") val balance get() = balanceFlow
    /**
     * cash and withdrawableCoins hand out the very same cashFlow.
     */
    @get:JvmName("cashValue") val cash get() = cashFlow
    @get:JvmName("withdrawableCoinsValue") val withdrawableCoins get() = cashFlow
    /**
     * The value is 60 × 60 × 1000 = 3,600,000 milliseconds, a Long because of the L suffix.
     */
    const val ONEHOUR = 60 * 60 * 1000L
    const val ADCOUNTLIMIT = 5
    fun getFirstWalletConfig() = firstWalletConfig
    fun hasWalletConfigs() = walletConfigs != null
    fun getAdCount() = adCount
    fun getWithdrawAdCount() = adCount
    fun getLastTime() = lastTime
    fun setLastTime(value: Long) { lastTime = value }
    fun isPushEnabled() = isPushEnabled
    /**
     * Unlike disablePush, this setter can store true again.
     */
    var pushEnabled: Boolean
        get() = isPushEnabled
        set(value) = SettingsStore.store.putBoolean(pushEnabledKey, value)
    fun isPromptEnabled() = isPromptEnabled
    /**
     * All three of these store false for the prompt key, so after any of them isPromptEnabled
     * reads false.
     */
    fun resetPromptState() = disablePrompt()
    fun consumePrompt() = disablePrompt()
    fun stopPrompt() = disablePrompt()
    fun isDebugMode() = isDebugMode
    fun isAutoConfigEnabled() = isAutoConfigEnabled
    /**
     * This reads shownKey, which defaults to true, and markGuideShown and setShowGuide both store
     * false there.
     */
    fun shouldShowGuide() = isShown
    fun markGuideShown() = disableShown()
    fun setShowGuide() = disableShown()
    /**
     * These three entry points all run requestWithdraw with the same arguments.
     */
    fun withdraw(walletItemData: CacheEntry, withdrawCallback: WithdrawCallback?) = requestWithdraw(walletItemData, withdrawCallback)
    fun withdrawItem(walletItemData: CacheEntry, withdrawCallback: WithdrawCallback?) = requestWithdraw(walletItemData, withdrawCallback)
    fun request(walletItemData: CacheEntry, withdrawCallback: WithdrawCallback?) = requestWithdraw(walletItemData, withdrawCallback)
    // CoinWidgetActivity's names for [firstLaunch]: the page's first opening waits longer before its ad
    fun isFirstOpen() = firstLaunch
    fun markOpened() { firstLaunch = false }
    suspend fun syncWithCallback(walletConfigCallback: WalletCallback) = fetchPaymentPolicy(walletConfigCallback)

    /** Called at start-up (SplashActivity): starts the background jobs and fetches the withdraw rate. */
    fun sync() {
        // Repeated calls do not restart the background jobs, but each call launches another
        // exchange-rate fetch.
        startBackgroundJobs()
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            fetchExchangeRate()
        }
    }

    /** WithdrawFragment's progress button (debug mode, isMock): fetches the wallet configuration and rate again. */
    suspend fun handleWithdrawalProcess(isMock: Boolean = false) = syncWallet()

    // Fetches the wallet configuration and the withdraw rate
    suspend fun syncWallet() {
        // The two fetches run in order, so the rate request is sent only after the config flow has
        // finished or failed quietly.
        fetchWalletConfigs()
        fetchExchangeRate()
    }

    /**
     * Each call builds a new ConfigReq carrying the common info as it stands at that moment.
     */
    private fun getWithdrawRate() = FlowProvider.toFlow(
        ApiClient.sendMessage(
            StringDecoder.decode("", ""),
            ConfigProto.ConfigReq.newBuilder().setCommon(CommonInfoProvider.getCommonInfo()).build()
        ),
        ResponseParsers.of(Response.CommonResponse::class.java)
    )

    // Fetches the withdraw rate
    private suspend fun fetchExchangeRate() {
        val packet = getWithdrawRate()
        // Errors are ignored
        packet.catch { }.collect(ResponseCollector)
    }

    // Stores and parses the base64-decoded content of each response
    private object ResponseCollector : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            // The response's data bytes are parsed as an Envelope.Payload, and its content is
            // treated as base64 text.
            val envelope = Envelope.Payload.parseFrom(value.data.value.toByteArray())
            val content = envelope.content

            // When the content is null or empty, nothing is stored and the earlier stored value
            // stays.
            if (!content.isNullOrEmpty()) {
                // Okio's decodeBase64 returns null for invalid base64, so levels can be null, and
                // that null is what gets stored and parsed.
                val levels = content.decodeBase64()?.utf8()
                SettingsStore.prefs().putString(StringDecoder.decode("", ""), levels)
                parseLevelList(levels)
            }
        }
    }

    /**
     * A full sync runs only while TaskManagerImpl.isReady is false.
     */
    private suspend fun conditionalSync() {
        if (!TaskManagerImpl.isReady) {
            syncWallet()
        }
    }

    object SyncTrigger : FlowCollector<Int> {
        /**
         * The emitted number is not used, and every emission triggers a full syncWallet.
         */
        override suspend fun emit(value: Int) {
            syncWallet()
        }
    }

    suspend fun prePayFlowLambda(
        prepayReq: PrePay.PrePayReq,
        callBack: WithdrawCallback?,
        walletItemData: CacheEntry,
    ) {
        // Upstream errors go to WithdrawErrorHandler, which reports FAILED, and every response
        // goes to WithdrawResponseCollector.
        ApiClient.sendMessage(
            StringDecoder.decode("", ""),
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
            StringDecoder.decode("", ""),
            prepayReq,
        ).createConfigFlow<Response.CommonResponse>()
            .catch { callBack?.onError(WithdrawErrorCode.FAILED, StringDecoder.decode("", "")) }
            .collect {
                // Codes 200 and 600076 both take the success path, and any other code passes the
                // server's msg to the callback.
                if (it.code == 200 || it.code == 600076) {
                    // The rate is written here through SettingsStore.editor, and again by the
                    // timeKey collector if the background jobs are running.
                    rateFlow.value += 1
                    SettingsStore.editor().putInt(StringDecoder.decode("", ""), rateFlow.value)
                    UserSessionManager.resetRewardCount()
                    // The log reads balanceFlow before it is zeroed, so it records the amount that
                    // was cleared.
                    LogFactory.log("全部提现成功后清空金币：${balanceFlow.value}")
                    balanceFlow.value = 0
                    // ErrorListener carries both outcomes, and success is reported through onError
                    // with WithdrawErrorCode.SUCCESS.
                    callBack?.onError(WithdrawErrorCode.SUCCESS, StringDecoder.decode("", ""))
                } else {
                    callBack?.onError(WithdrawErrorCode.FAILED, it.msg)
                }
            }
    }

    /**
     * Each instance holds the item of one withdrawal request, so the response can be matched to
     * the entry that is charged and deleted.
     */
    class WithdrawResponseCollector(
        private val callback: WithdrawCallback?,
        private val walletItem: CacheEntry
    ) : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            if (value.code == 200 || value.code == 600076) {
                // On success the rate goes up by one and is stored, and the item's ratio is taken
                // off the balance.
                rateFlow.value++
                SettingsStore.SettingsStore.get()
                    .putInt("", rateFlow.value)
                // update applies the subtraction atomically with no lower bound. A balance of 1200
                // and a ratio of 500 leave 700, and a ratio larger than the balance gives a
                // negative value.
                balanceFlow.update {
                    it - walletItem.ratio.toInt()
                }

                // The callback runs before the deletion is launched, so the entry is still in the
                // database when the caller hears the result.
                callback?.onResult(
                    WithdrawErrorCode.SUCCESS,
                    walletItem
                )
                if (getChannel() == "") {
                    // For the channel value compared here, the entry is kept unless it has
                    // adLoaded set and kind 30. For any other channel it is always deleted.
                    if (!walletItem.adLoaded || walletItem.kind != 30) return
                }

                // The deletion runs on Dispatchers.IO in a scope taken from the process lifecycle
                // owner.
                lifecycleScopeOf(ProcessLifecycleOwner.get(), ProcessLifecycleOwner.get()).launch(Dispatchers.IO) {
                    AppDatabase.cacheEntryDao()
                        .delete(walletItem)
                }
            } else {
                // On failure the rate and balance stay as they were, but the same deletion rule
                // applies.
                callback?.onResult(
                    WithdrawErrorCode.FAILED,
                    walletItem
                )
                if (getChannel() == "") {
                    if (!walletItem.adLoaded || walletItem.kind != 30) return
                }
                lifecycleScopeOf(ProcessLifecycleOwner.get(), ProcessLifecycleOwner.get()).launch(Dispatchers.IO) {
                    AppDatabase.cacheEntryDao()
                        .delete(walletItem)
                }
            }
        }
    }

    // Orders entries by the number after the last separator in their flag (ItemOrderComparator's order)
    internal val walletEntryComparator: Comparator<WalletItemData?> = ItemOrderComparator()

    private object NoOpStringCollector : FlowCollector<String> {
        override suspend fun emit(value: String) = consume(value)
        suspend fun consume(value: String) = Unit
    }

    private object NoOpErrorHandler {
        suspend fun handle(collector: FlowCollector<Response.CommonResponse>, t: Throwable) = Unit
    }

    /**
     * Because the class implements the suspend function type that Flow.catch expects, an instance
     * can be passed to catch directly.
     */
    class WithdrawErrorHandler(
        private val callback: WithdrawCallback?,
        private val walletItem: CacheEntry
    ) : suspend (FlowCollector<Response.CommonResponse>, Throwable) -> Unit {
        /**
         * This does not rethrow, so after reporting FAILED for the item the flow completes
         * normally and prePayFlowLambda returns.
         */
        override suspend operator fun invoke(
            collector: FlowCollector<Response.CommonResponse>,
            e: Throwable
        ) {
            callback?.onResult(
                WithdrawErrorCode.FAILED,
                walletItem
            )
        }
    }
}
