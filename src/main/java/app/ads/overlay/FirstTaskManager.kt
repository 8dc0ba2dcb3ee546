/*
 * Keeps novice-user state in SettingsStore: the novice flag, a first-task-shown flag, a points
 * counter and a splash-ad record that is written only once. The companion also holds process-wide
 * fields for the pending flag, the cached task parameters and the level. Callers reach all of this
 * through the companion's shared instance or through NoviceCheck. fetchFirstTaskStatus runs in the
 * background and, on a 200 response, stores the server's status as the novice flag that isNovice
 * reads.
 */
package app.ads.overlay

import androidx.core.app.proto.FirstTask.GetFirstTaskStatusReq
import androidx.core.app.proto.FirstTask.GetFirstTaskStatusResp
import androidx.core.app.proto.Response.CommonResponse
import api.client.ApiClient
import api.client.CommonInfoProvider
import app.config.createConfigFlow
import app.config.typeTokenOf
import app.reward.task.ServerTaskParams
import preference.SettingsStore
import app.text2.StringDecoder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONException

/**
 * 新手福利任务管理器
 */
class FirstTaskManager {
    /**
     * These fields are static, so every FirstTaskManager instance reads and writes the same
     * enabled, cachedStatus and level values.
     */
    companion object {
        @JvmField
        var enabled = false
        @JvmField
        var cachedStatus: ServerTaskParams? = null
        @JvmField
        var level: Int? = null
        @JvmField
        val keyFirstTaskShown = StringDecoder.decode("", "")
        @JvmField
        val keyNovice = StringDecoder.decode("", "")
        @JvmField
        val keyNovicePoints = StringDecoder.decode("", "")
        @JvmField
        val instance = FirstTaskManager()

        /** The forms the splash screens call: the novice flag, and the first-task status fetched at start. */
        val isNovice: Boolean get() = instance.isNovice()

        fun start() = instance.fetchFirstTaskStatus()

        fun zeros(count: Int) = instance.zeros(count)

        fun loadAdRecord() = instance.loadAdRecord()
        /** The reported ad's task parameters and the pending flag, under the names the bonus dialog sets them by. */
        var taskStatus: ServerTaskParams? get() = cachedStatus; set(value) { cachedStatus = value }
        /**
         * isTaskPending and isEnabled/enable/disable all act on the same enabled field, so a
         * change through one is seen through the others.
         */
        var isTaskPending: Boolean get() = enabled; set(value) { enabled = value }
        /** The novice's first splash-ad record, which the splash hands on before showing its ad. */
        val slotConfig: NoviceSplashInfo? get() = instance.loadAdRecord()
    }

    object NoviceCheck {
        fun isNovice() = instance.isNovice()
    }

    /**
     * Both stored flags read true when nothing is stored, so this starts out true.
     */
    fun isNoviceAndFirstTaskShown() = isNovice() && isFirstTaskShown()


    fun markFirstTaskShown() {
        SettingsStore.getInstance().putBoolean(keyFirstTaskShown, false)
    }

    /**
     * Reads true while no value is stored; once markFirstTaskShown has stored false, it returns
     * false.
     */
    fun isFirstTaskShown() = SettingsStore.getInstance().getBoolean(keyFirstTaskShown, true)

    fun isNovice(): Boolean {
        // Defaults to true, so the user counts as a novice until setNovice stores a server status.
        return SettingsStore.getInstance().getBoolean(keyNovice, true)
    }

    fun hasEnoughPoints(): Boolean {
        // The comparison is strict: 2500 points gives false and 2501 gives true. With no stored
        // points, getPoints returns 0.
        return getPoints() > 2500
    }

    /**
     * Returns whatever fromJson yields for the stored record string.
     */
    fun loadAdRecord(): NoviceSplashInfo? = fromJson(
        SettingsStore.getInstance().getString(StringDecoder.decode("", ""), "")
    )

    /** 仅在尚未保存过记录时写入 */
    @Throws(JSONException::class)
    fun saveAdRecord(uuid: String, slotId: Int, platformId: Int, adId: String, price: Int) {
        // The first saved record is kept, and later calls with other values are ignored. If
        // building the JSON throws, putString is never reached and nothing is stored.
        if (!SettingsStore.getInstance().contains(StringDecoder.decode("", ""))) {
            SettingsStore.getInstance().putString(StringDecoder.decode("", ""), NoviceSplashInfo(uuid, slotId, platformId, adId, price).toJson().toString())
        }
    }

    fun isEnabled() = enabled

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }

    fun getLevel(): Int? = level

    fun setLevel(integer: Int?) {
        level = integer
    }

    fun getCachedStatus(): ServerTaskParams? = cachedStatus

    fun setCachedStatus(status: ServerTaskParams?) {
        cachedStatus = status
    }

    fun zeros(count: Int): String {
        val sb = StringBuilder()
        // The range is empty for a count of 0 or below, which gives ""; a count of 3 gives "000".
        for (i in 1 .. count) {
            sb.append('0')
        }
        return sb.toString()
    }

    fun getPoints(): Int {
        return SettingsStore.getInstance().getInt(keyNovicePoints, 0)
    }

    fun setPoints(points: Int) {
        SettingsStore.getInstance().putInt(keyNovicePoints, points)
    }

    fun fetchFirstTaskStatus() {
        val req = GetFirstTaskStatusReq.newBuilder().setCommon(CommonInfoProvider.commonInfo()).build()
        // GlobalScope ties the request to no lifecycle, so start() returns at once and the flag
        // updates later.
        GlobalScope.launch {
            val call = ApiClient.sendMessage<GetFirstTaskStatusReq>(
                StringDecoder.decode("", ""), req)
            val responseType = typeTokenOf(CommonResponse::class.java)
            val flow = createConfigFlow("", "",
                responseType, call, responseType).catch { }
            flow.collect { resp ->
                val t = resp.code == 200
                if (!t) return@collect
                // The response data holds a serialized GetFirstTaskStatusResp, which is parsed
                // from its bytes.
                val message = GetFirstTaskStatusResp.parseFrom(resp.data.value.toByteArray())
                instance.setNovice(message.status)
            }
        }
    }

    fun setNovice(serverNoviceValue: Int) {
        // Only status 1 stores true; 0 or any other value marks the user as not a novice.
        SettingsStore.getInstance().putBoolean(keyNovice, serverNoviceValue == 1)
    }
}
