// Stand-in for Tencent MMKV (com.tencent:mmkv): its native library does not load on the JVM the tests run on.
// Only the members the app calls; each id keeps its values for real in a SharedPreferences file of that name.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()
    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()
    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()
    fun encode(key: String, value: Float): Boolean = prefs.edit().putFloat(key, value).commit()
    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()
    fun encode(key: String, value: Set<String>?): Boolean = prefs.edit().putStringSet(key, value).commit()
    /**
     * Bytes are kept as NO_WRAP Base64 text, unlike MMKV's raw bytes, so decodeString on the same
     * key returns that text.
     */
    fun encode(key: String, value: ByteArray?): Boolean =
        prefs.edit().putString(key, value?.let { android.util.Base64.encodeToString(it, android.util.Base64.NO_WRAP) }).commit()

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = read(defaultValue) { prefs.getBoolean(key, defaultValue) }
    fun decodeInt(key: String, defaultValue: Int): Int = read(defaultValue) { prefs.getInt(key, defaultValue) }
    fun decodeLong(key: String, defaultValue: Long): Long = read(defaultValue) { prefs.getLong(key, defaultValue) }
    fun decodeFloat(key: String, defaultValue: Float): Float = read(defaultValue) { prefs.getFloat(key, defaultValue) }
    fun decodeString(key: String, defaultValue: String?): String? = read(defaultValue) { prefs.getString(key, defaultValue) }
    fun decodeStringSet(key: String, defaultValue: Set<String>?): Set<String>? = read(defaultValue) { prefs.getStringSet(key, defaultValue) }
    fun decodeBytes(key: String): ByteArray? =
        read(null) { prefs.getString(key, null) }?.let { android.util.Base64.decode(it, android.util.Base64.NO_WRAP) }

    /** Like MMKV, a key holds whatever was last written to it: read as another type, it gives the default. */
    private inline fun <T> read(defaultValue: T, get: () -> T): T =
        try { get() } catch (otherType: ClassCastException) { defaultValue }

    fun containsKey(key: String): Boolean = prefs.contains(key)
    fun removeValueForKey(key: String) { prefs.edit().remove(key).commit() }
    fun clearAll() { prefs.edit().clear().commit() }

    companion object {
        const val SINGLE_PROCESS_MODE = 1
        const val MULTI_PROCESS_MODE = 2
        private var context: Context? = null
        private var rootDir: String? = null

        @JvmStatic
        fun initialize(context: Context, rootDir: String): String {
            this.context = context.applicationContext ?: context
            this.rootDir = rootDir
            return rootDir
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String, mode: Int): MMKV {
            val ctx = checkNotNull(context) { "MMKV.initialize() was not called" }
            return MMKV(ctx.getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE))
        }
    }
}
