/*
 * Checks that PermissionHelper keeps its five requested flags apart. Each private static key field
 * is first given its own name, "permission_<word>", by writing through sun.misc.Unsafe; then the
 * mark...Requested calls run in order, and after each one all five was...Requested reads are
 * compared. The settings store must be set before the first mark call, since the flags are written
 * and read through SettingsStore.
 */
package app.permission

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {

    /**
     * Prefixes of the key field names, so "first" names the field firstPermissionKey and gives it
     * the new value "permission_first".
     */
    private val keys = listOf("first", "second", "third", "fourth", "fifth")

    /** The five keys are hidden strings (all "" here): give each its own name so that a mix-up shows. */
    private fun nameTheKeys(type: Class<*>) {
        // Field.set rejects static final fields, so each key is written straight into its class's
        // static storage, found by base object and offset.
        val unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
        val unsafe = unsafeField.get(null)
        val unsafeType = unsafe.javaClass
        for (key in keys) {
            val field = type.getDeclaredField("${key}PermissionKey")
            val base = unsafeType.getMethod("staticFieldBase", java.lang.reflect.Field::class.java).invoke(unsafe, field)
            val offset = unsafeType.getMethod("staticFieldOffset", java.lang.reflect.Field::class.java).invoke(unsafe, field) as Long
            unsafeType.getMethod("putObject", Any::class.java, Long::class.javaPrimitiveType, Any::class.java)
                .invoke(unsafe, base, offset, "permission_$key")
        }
    }

    @Test
    fun eachPermissionIsReadAsRequestedUnderTheKeyItWasMarkedUnder() {
        val type = PermissionHelper::class.java
        val context = ApplicationProvider.getApplicationContext<Context>()
        MMKV.initialize(context, context.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("permissions", MMKV.MULTI_PROCESS_MODE)))
        val instance = type.getField("INSTANCE").get(null)
        nameTheKeys(type)
        val ordinals = listOf("First", "Second", "Third", "Fourth", "Fifth")

        for ((i, marked) in ordinals.withIndex()) {
            type.getMethod("mark${marked}Requested").invoke(instance)
            val read = ordinals.map { type.getMethod("was${it}Requested").invoke(instance) as Boolean }
            // After the i-th mark, exactly the first i+1 flags read true: for i = 1 the expected
            // list is [true, true, false, false, false], so a key shared or swapped between two
            // flags fails here.
            assertEquals("after mark${marked}Requested", ordinals.indices.map { it <= i }, read)
        }
    }
}
