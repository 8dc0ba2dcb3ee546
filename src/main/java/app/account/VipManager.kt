/*
 * Keeps the user's VIP record in a state flow that is first filled from SettingsStore, refreshes
 * it from a server request, and lets the app grant VIP locally. fetchVipInfo runs in the process
 * lifecycle scope, sends the request, and parses the data of each CommonResponse as a
 * UserVipInfoResp. It stores and publishes that record unless grantVip ran within the last five
 * minutes. grantVip works out an expiry, then persists the record and the time of the grant before
 * publishing. Readers use the flow, expireTime and getVipType.
 */
package app.account

import androidx.core.app.proto.Response.CommonResponse
import androidx.core.app.proto.UserVipInfo.UserVipInfoReq
import androidx.core.app.proto.UserVipInfo.UserVipInfoResp
import androidx.lifecycle.ProcessLifecycleOwner
import api.client.ApiClient
import api.client.CommonInfoProvider
import app.config.KClassProvider
import app.config.LifecycleScopeHelper
import app.config.createConfigFlow
import app.permission.addHours
import app.permission.addYears
import logging.Logger
import preference.SettingsStore
import app.text2.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object VipManager {

    @JvmStatic
    val isEnabled = true

    const val CACHE_EXPIRY_MS = 5 * 60 * 1000
    val VIP_INFO_KEY = StringDecoder.decode("", "")
    /**
     * Holds the millisecond time of the last grantVip; only grantVip writes it, and fetchVipInfo
     * reads it.
     */
    val VIP_UPDATE_TIME_KEY = StringDecoder.decode("", "")

    /**
     * Parsed from the stored bytes on first access only; after that, the flow value and the store
     * are changed together.
     */
    private val vipState: MutableStateFlow<UserVipInfoResp?> by lazy {
        MutableStateFlow(
            if (SettingsStore.getInstance().contains(VIP_INFO_KEY)) {
                UserVipInfoResp.parseFrom(
                    SettingsStore.getInstance().getBytes(VIP_INFO_KEY, ByteArray(0))
                )
            } else {
                null
            }
        )
    }

    /**
     * In seconds, as grantVip divides by 1000; 0 when no record is held.
     */
    val expireTime: Long
        get() = vipState.value?.expireTime ?: 0L

    /**
     * Hands out the mutable flow itself, so callers see every change and can also set it.
     */
    fun getVipFlow(): MutableStateFlow<UserVipInfoResp?> {
        return vipState
    }

    /**
     * onUpdated gets every parsed server answer, even one the five-minute window keeps out of the
     * store.
     */
    fun fetchVipInfo(onUpdated: (UserVipInfoResp) -> Unit = {}) {
        val processLifecycle = ProcessLifecycleOwner.get()
        val scope = LifecycleScopeHelper.lifecycleScopeOf("", "", processLifecycle, processLifecycle)

        scope.launch {
            val reqMessage = UserVipInfoReq.newBuilder().setCommon(CommonInfoProvider.commonInfo()).build()

            val request = ApiClient.sendMessageWithSession(
                url = StringDecoder.decode("", ""),
                message = reqMessage
            )
            val responseType = KClassProvider.classOf(CommonResponse::class.java)
            createConfigFlow("", "", responseType, request, responseType)
                .catch {
                }
                .collect { commonResp ->
                    val resp = UserVipInfoResp.parseFrom(commonResp.data.value)

                    val now = System.currentTimeMillis()
                    val expires =
                        SettingsStore.getInstance().getLong(VIP_UPDATE_TIME_KEY, 0L)
                    // A locally granted VIP state is kept for a while before the server's answer replaces it
                    if (now - expires > CACHE_EXPIRY_MS) {
                        Logger.log("update vip info:$resp")
                        SettingsStore.getInstance().putBytes(
                            VIP_INFO_KEY,
                            commonResp.data.value.toByteArray()
                        )
                        vipState.value = resp
                    }
                    Logger.log("vipGoodsListResp:$resp")

                    onUpdated(resp)

                }
        }
    }

    fun getVipType() : Int {
        return vipState.value?.userType ?: USER_TYPE_NONE
    }

    fun grantVip(vipType : Int) : Long {
        // Returns milliseconds: type 1 gives 24 hours, type 2 one year, type 3 ten years, and any
        // other type 0.
        val expireTime = when (vipType) {
            VIP_TYPE_1 -> {
                System.currentTimeMillis().addHours(24)
            }

            VIP_TYPE_2 -> {
                System.currentTimeMillis().addYears(1)

            }

            VIP_TYPE_3 -> {
                System.currentTimeMillis().addYears(10)

            }

            else -> 0L
        }

        val newInfo = UserVipInfoResp.newBuilder()
            .setUserType(vipType)
            .setExpireTime(expireTime / 1000)
            .build()

        SettingsStore.getInstance().putBytes(VIP_INFO_KEY, newInfo.toByteArray())
        // Starts the window in which fetchVipInfo leaves this record in place.
        SettingsStore.getInstance().putLong(VIP_UPDATE_TIME_KEY, System.currentTimeMillis())
        vipState.value = newInfo
        return expireTime
    }

    const val USER_TYPE_NONE = 4

    const val VIP_TYPE_1 = 1
    const val VIP_TYPE_2 = 2
    const val VIP_TYPE_3 = 3
}
