package app.wallet.withdraw

import androidx.core.app.proto.Response
import app.money.TaskManagerImpl
import app.proto.Envelope
import preference.SettingsStore as StoreProvider
import app.text2.StringDecoder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject

object WalletRepository {

    private val balanceFlow = MutableStateFlow(0)
    private val cashFlow = MutableStateFlow(0)

    // Fetches the wallet configuration and the withdraw rate
    suspend fun syncWallet() {
        fetchWalletConfigs()
        fetchExchangeRate()
    }

    // Fetches the wallet configuration
    private suspend fun fetchWalletConfigs() {
        val packet = getWalletConfig()
        packet.collect(ConfigCollector)
    }

    // Collector for configuration updates
    private object ConfigCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            val post = parsePost(value)

            val content = post?.data?.content
            val config = content?.let { JSONObject(it) }
            balanceFlow.value = config?.getInt(StringDecoder.decode("", "")) ?: 0
        }
    }

    // Fetches the withdraw rate
    private suspend fun fetchExchangeRate() {
        val packet = getWithdrawRate()
        // Errors are ignored
        packet.catch { }.collect(ResponseCollector)
    }

    // Stores and parses the base64-decoded content of each response
    private object ResponseCollector : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            val envelope = Envelope.Payload.parseFrom(value.data.value.toByteArray())
            val content = envelope.content

            if (!content.isNullOrEmpty()) {
                val levels = content.decodeBase64()?.utf8()
                StoreProvider.prefs().putString(StringDecoder.decode("", ""), levels)
                parseLevelList(levels)
            }
        }
    }

    private suspend fun initialSyncAction() {
        fetchWalletConfigs()
    }

    private suspend fun conditionalSync() {
        if (!TaskManagerImpl.isReady) {
            syncWallet()
        }
    }

    private object IntSaver : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            StoreProvider.prefs().putInt(StringDecoder.decode("", ""), value)
        }
    }

    private suspend fun sharedCollector() {
        cashFlow.collect(IntSaver)
    }

    private object IntWriter : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            StoreProvider.prefs().putInt(StringDecoder.decode("", ""), value)
        }
    }

    private suspend fun stateCollector() {
        balanceFlow.collect(IntWriter)
    }

    object SyncTrigger : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            syncWallet()
        }
    }
}
