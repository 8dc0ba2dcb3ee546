/*
 * Holds a global count that is read from SettingsStore once, on first use. Each increment saves
 * the new value under COUNT_KEY.
 */
package adapter.topon

import preference.SettingsStore
import app.text2.StringDecoder

/**
 * 计次对象（全局）
 */
object ImpressionCounter {

    @JvmField
    val COUNT_KEY = StringDecoder.decode("", "")

    @JvmField
    var count = SettingsStore.getInstance().getInt(StringDecoder.decode("", ""), 0)

    fun getCount(): Int {
        return count
    }

    fun increment() {
        count++
        SettingsStore.getInstance().putInt(COUNT_KEY, count)
    }
}
