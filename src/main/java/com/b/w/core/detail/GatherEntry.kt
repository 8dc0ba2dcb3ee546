/*
 * Collects an ad object's state by reflection for reporting. gather reads instance fields up the
 * class chain, and gatherTTValue and getRequestId both build on it, so its name order and null
 * rules carry over to them. init and the two setters only store values in properties whose setters
 * are private.
 */
package com.b.w.core.detail

import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch
import java.lang.reflect.Modifier

/**
 * Gathers what an ad object of any SDK carries, for the load/show reports: its fields by name,
 * the maps among them, and its request id.
 */
object GatherEntry {

    var debug = false
        private set
    var ylhBiddingNetworkName: String = ""
        private set
    var checkSwitch: ICheckPanglePluginVersionExistingSwitch? = null
        private set

    @JvmStatic
    fun init(context: Context?, debug: Boolean) {
        // The context argument is ignored; only the debug flag is kept.
        this.debug = debug
    }

    @JvmStatic
    fun setYlhBiddingNetworkName(name: String) {
        ylhBiddingNetworkName = name
    }

    @JvmStatic
    fun setCheckPanglePluginVersionExistingSwitch(switch: ICheckPanglePluginVersionExistingSwitch) {
        checkSwitch = switch
    }

    /** The ad's instance fields (its class and super classes), by name; null for no ad. */
    @JvmStatic
    fun gather(ad: Any?): Map<String, Any?>? {
        ad ?: return null
        val values = linkedMapOf<String, Any?>()
        var type: Class<*>? = ad.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                // A subclass field shadows a superclass field with the same name. For B extends A,
                // both declaring id, only B's id is kept because B is read first. Static fields
                // are skipped.
                if (Modifier.isStatic(field.modifiers) || values.containsKey(field.name)) continue
                values[field.name] = try {
                    field.isAccessible = true
                    field.get(ad)
                } catch (e: Exception) {
                    // A field that cannot be read is still listed, with the value null.
                    null
                }
            }
            type = type.superclass
        }
        return values
    }

    /** The entries of the maps the ad holds, merged. */
    @JvmStatic
    fun gatherTTValue(ad: Any?): Map<String, Any?>? {
        val fields = gather(ad) ?: return null
        val values = linkedMapOf<String, Any?>()
        // Only maps held directly in fields are merged, and their keys are turned into strings.
        // When two maps share a key, the later map in field order wins.
        fields.values.filterIsInstance<Map<*, *>>().forEach { map -> map.forEach { (k, v) -> values[k.toString()] = v } }
        return values
    }

    /** The network behind a TopOn ad and that network's own ad object; the object is not reachable through [info] here. */
    @JvmStatic
    fun getRealAdFromTopon(info: ATAdInfo): android.util.Pair<Int, Any?> = android.util.Pair(info.networkFirmId, null)

    /** The ad's request id: the value of its field named like "requestId", else "". */
    @JvmStatic
    fun getRequestId(ad: Any?): String =
        gather(ad)?.entries?.firstOrNull { it.key.equals("requestId", ignoreCase = true) && it.value != null }?.value?.toString() ?: ""
}
