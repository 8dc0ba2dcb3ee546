/*
 * Keeps process-wide maps from platform id to ad loader and to content lifecycle component, which
 * registrants fill and callers look up by id; startWorkshops resets the loaders under three fixed
 * ids.
 */
package ad.core

import app.startup.LifecycleComponent
import java.util.concurrent.ConcurrentHashMap

object WorkshopRegistry {
    /**
     * Lets Java callers reach the singleton through a static getter.
     */
    @JvmStatic
    val instance: WorkshopRegistry get() = this

    private val adWorkshops = ConcurrentHashMap<Int, BaseAdLoader>()
    private val contentWorkshops = ConcurrentHashMap<Int, LifecycleComponent>()

    fun registerContentWorkshop(platformId: Int, contentWorkshop: LifecycleComponent) {
        // The first registration for an id wins; later ones for the same id are dropped, and the
        // ad loader map follows the same rule.
        if (contentWorkshops.containsKey(platformId)) return
        contentWorkshops[platformId] = contentWorkshop

    }

    fun registerAdWorkshop(platformId: Int, adWorkshop: BaseAdLoader) {
        if (adWorkshops.containsKey(platformId)) return
        adWorkshops[platformId] = adWorkshop
    }

    /**
     * Ids with no loader registered are skipped by the safe calls.
     */
    fun startWorkshops() {
        // Resets the ad loaders registered under these platform ids
        adWorkshops[1002]?.onReset()
        adWorkshops[1001]?.onReset()
        adWorkshops[1003]?.onReset()
    }

    fun getContentWorkshop(platformId: Int?): LifecycleComponent? {
        return contentWorkshops[platformId]
    }


    fun getAdWorkshop(platformId: Int?): BaseAdLoader? {
        return adWorkshops[platformId]
    }
}

/** AdSlotManager's name for the registry. */
typealias AdWorkshops = WorkshopRegistry
