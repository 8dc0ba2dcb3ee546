/*
 * One object that forwards every read and write to the MmkvStore installed by setStore. The many
 * accessor names (getInstance, edit, prefs and the rest) all return this same object. The
 * duplicated put/set/save and get/request methods write and read the same keys, so callers may use
 * any of them. setStore must run before the first read or write, because reading the uninitialised
 * lateinit store throws UninitializedPropertyAccessException.
 */
package preference

/**
 * The app's settings and counters, kept across runs. AppInitializer hands it its [MmkvStore] at start.
 * Callers reach it as getInstance()/instance()/get()/... ; every form is this one store.
 */
object SettingsStore {

    /**
     * The getter is renamed to store on the JVM so it does not clash with the getStore() declared
     * below. The private setter leaves setStore as the only way to replace the store.
     */
    @get:JvmName("store")
    lateinit var store: MmkvStore
        private set

    @JvmStatic
    fun setStore(store: MmkvStore) {
        this.store = store
    }

    @JvmStatic fun getStore(): MmkvStore = store
    @JvmStatic fun getInstance() = this
    @JvmStatic fun instance() = this
    /**
     * The JVM name instanceRef keeps this getter apart from the instance() function above.
     */
    @get:JvmName("instanceRef") val instance get() = this
    @JvmStatic fun get() = this
    @JvmStatic fun current() = this
    @JvmStatic fun values() = this
    @JvmStatic fun prefs() = this
    @JvmStatic fun getPreferences() = this
    @JvmStatic fun edit() = this
    @JvmStatic fun editor() = this

    /** Read as `PreferenceStore.SettingsStore` by the files that name the store PreferenceStore. */
    val SettingsStore get() = this

    /**
     * The defaults are Kotlin default arguments, so the Java callers of these non-static methods
     * must pass them.
     */
    fun getBoolean(key: String, defValue: Boolean = false) = store.getBoolean(key, defValue)
    fun putBoolean(key: String, value: Boolean) = store.putBoolean(key, value)
    fun setBoolean(key: String, value: Boolean) = store.putBoolean(key, value)
    fun getInt(key: String, defValue: Int = 0) = store.getInt(key, defValue)
    fun putInt(key: String, value: Int) = store.putInt(key, value)
    fun setInt(key: String, value: Int) = store.putInt(key, value)
    fun saveInt(key: String, value: Int) = store.putInt(key, value)
    fun requestInt(key: String, defValue: Int = 0) = store.getInt(key, defValue)
    fun getLong(key: String, defValue: Long = 0L) = store.getLong(key, defValue)
    fun putLong(key: String, value: Long) = store.putLong(key, value)
    fun setLong(key: String, value: Long) = store.putLong(key, value)
    fun saveLong(key: String, value: Long) = store.putLong(key, value)
    fun getFloat(key: String, defValue: Float = 0f) = store.getFloat(key, defValue)
    fun putFloat(key: String, value: Float) = store.putFloat(key, value)
    /**
     * This non-null form returns defValue ("" unless one is given) when nothing is stored or the
     * stored string reads as null.
     */
    fun getString(key: String, defValue: String = ""): String = store.getString(key, defValue) ?: defValue
    /**
     * Both getString forms have the same JVM signature, so this nullable one is named
     * getStringOrNull there. It can return null.
     */
    @JvmName("getStringOrNull")
    fun getString(key: String, defValue: String?): String? = store.getString(key, defValue)
    fun putString(key: String, value: String?) = store.putString(key, value)
    /**
     * Returns defValue, an empty set unless one is given, when nothing is stored.
     */
    fun getStringSet(key: String, defValue: Set<String> = emptySet()): Set<String> = store.getStringSet(key, defValue) ?: defValue
    fun putStringSet(key: String, value: Set<String>?) = store.putStringSet(key, value)
    fun getBytes(key: String): ByteArray? = store.getBytes(key)
    /**
     * A missing key yields defValue instead of null.
     */
    fun getBytes(key: String, defValue: ByteArray): ByteArray = store.getBytes(key) ?: defValue
    fun putBytes(key: String, value: ByteArray?) = store.putBytes(key, value)
    /**
     * Same key space as getBytes and putBytes, under other names.
     */
    fun requestBytesBlock(key: String): ByteArray? = store.getBytes(key)
    fun saveBytesBlock(key: String, value: ByteArray?) = store.putBytes(key, value)
    fun contains(key: String) = store.contains(key)
    fun remove(key: String) = store.remove(key)
    fun clear() = store.clear()
}
