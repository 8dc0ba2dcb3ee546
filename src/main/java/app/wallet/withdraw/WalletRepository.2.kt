package app.wallet.withdraw

import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import app.config.lifecycleScopeOf
import preference.SettingsStore as PreferenceStore
import app.reward.task.ServerTaskCompletedMessage
import app.settings.ChannelManager.getChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class WalletRepository {

    companion object Companion {
        //计数
        // 创建一个 StateFlow 来全局共享这个数字
        private val rateFlow = MutableStateFlow(0)

        val instance = WalletRepository()
        val RegistrationListener = { msg: ServerTaskCompletedMessage ->
            when (msg.taskPosition) {
                 "" -> {
                    lifecycleScopeOf(ProcessLifecycleOwner.get(), ProcessLifecycleOwner.get()).launch(Dispatchers.IO) {
                        InsertRegistrationTask()
                    }

                }
                "" -> {
                    lifecycleScopeOf(ProcessLifecycleOwner.get(), ProcessLifecycleOwner.get()).launch(Dispatchers.IO) {

                        instance.launchInsert(AltInsertLauncher())
                    }


                }
            }

        }
    }

    class WithdrawResponseCollector(
        private val callback: WithdrawCallback?,
        private val walletItem: CacheEntry
    ) : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            if (value.code == 200 || value.code == 600076) {
                rateFlow.value++
                PreferenceStore.SettingsStore.get()
                    .putInt("", rateFlow.value)

                callback?.onResult(
                    WithdrawErrorCode.SUCCESS,
                    walletItem
                )
                if (getChannel() == "") {
                    if (!walletItem.adLoaded || walletItem.kind != 30) return
                }

                lifecycleScopeOf(ProcessLifecycleOwner.get(), ProcessLifecycleOwner.get()).launch(Dispatchers.IO) {
                    AppDatabase.cacheEntryDao()
                        .delete(walletItem)
                }
            } else {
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


    class WithdrawErrorHandler(
        private val callback: WithdrawCallback?,
        private val walletItem: CacheEntry
    ) {
        suspend operator fun invoke(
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
