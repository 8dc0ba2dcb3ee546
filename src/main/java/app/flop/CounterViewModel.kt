/*
 * Keeps a counter and an enabled flag in state flows, each read from SettingsStore when the view
 * model is created and written back on every change, so values survive restarts.
 */
package app.flop

import android.app.Application
import app.config.BaseViewModel
import app.permission.floorToHour
import preference.SettingsStore
import app.text2.StringDecoder
import app.time.TimeSync as Clocks
import kotlinx.coroutines.flow.MutableStateFlow

internal class CounterViewModel(application: Application) :
        BaseViewModel(application) {

    val maxCount = 5
    private val keyPrefix = StringDecoder.decode(
            "",
            ""
    )
    private val key = StringDecoder.decode(
            "",
            ""
    )

    // The counter is stored under a key that changes with each time bucket.
    val counter = MutableStateFlow(SettingsStore.get().getInt(
            keyPrefix + floorToHour(Clocks.TimeSync.elapsedSinceBase()),
            30
    ))
    val enabled = MutableStateFlow(SettingsStore.get().getBoolean(key, true))

    /**
     * The key is recomputed on each call, so if the time bucket has rolled over since loading, the
     * decremented value is saved under the new bucket's key.
     */
    fun decrement() {
        counter.value--
        SettingsStore.get().setInt(
                keyPrefix + floorToHour(Clocks.TimeSync.elapsedSinceBase()),
                counter.value
        )
    }

    fun updateEnabled(value: Boolean) = setEnabled(value)

    /**
     * The flow is updated before persisting, so collectors see the new value even before the store
     * write happens.
     */
    fun setEnabled(value: Boolean) {
        enabled.value = value
        SettingsStore.get().setBoolean(key, value)
    }
}
