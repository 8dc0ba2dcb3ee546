/*
 * Wraps one MMKV instance in typed get and put calls. Each call goes straight to MMKV, with
 * nothing cached here. Every value sits under its key in that single instance, so reading a key
 * back with a different type than it was written with is not checked here.
 */
package preference

import com.tencent.mmkv.MMKV

/** The key-value store of [SettingsStore], kept in one MMKV instance. */
class MmkvStore(private val mmkv: MMKV) {
    /**
     * The get calls return defValue when the key was never written.
     */
    fun getBoolean(key: String, defValue: Boolean) = mmkv.decodeBool(key, defValue)
    fun putBoolean(key: String, value: Boolean) { mmkv.encode(key, value) }
    fun getInt(key: String, defValue: Int) = mmkv.decodeInt(key, defValue)
    fun putInt(key: String, value: Int) { mmkv.encode(key, value) }
    fun getLong(key: String, defValue: Long) = mmkv.decodeLong(key, defValue)
    fun putLong(key: String, value: Long) { mmkv.encode(key, value) }
    fun getFloat(key: String, defValue: Float) = mmkv.decodeFloat(key, defValue)
    fun putFloat(key: String, value: Float) { mmkv.encode(key, value) }
    /**
     * Can return null when defValue is null.
     */
    fun getString(key: String, defValue: String?) = mmkv.decodeString(key, defValue)
    fun putString(key: String, value: String?) { mmkv.encode(key, value) }
    fun getStringSet(key: String, defValue: Set<String>?) = mmkv.decodeStringSet(key, defValue)
    fun putStringSet(key: String, value: Set<String>?) { mmkv.encode(key, value) }
    /**
     * There is no default here: a missing key yields null.
     */
    fun getBytes(key: String): ByteArray? = mmkv.decodeBytes(key)
    fun putBytes(key: String, value: ByteArray?) { mmkv.encode(key, value) }
    fun contains(key: String) = mmkv.containsKey(key)
    /**
     * Removes a single key, while clear wipes every key of this MMKV instance.
     */
    fun remove(key: String) = mmkv.removeValueForKey(key)
    fun clear() = mmkv.clearAll()
}
