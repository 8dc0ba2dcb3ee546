/*
 * Serves as a static entry point: init starts ConductProxy only on its first call, and
 * selectStrategy forwards to ConductProxy. The remaining methods register or look up per-platform
 * workshops in WorkshopRegistry.
 */
package app.conduct

import android.app.Application
import app.startup.LifecycleComponent
import ad.core.BaseAdLoader
import ad.core.WorkshopRegistry

object SdkFacade {
    private var initialized = false

    @JvmStatic
    fun init(application: Application, clusterConfig: AdConfig) {
        if (initialized) return // 已经初始化，直接返回
        // Set before start runs, so a repeat call made while start is still running also returns
        // early.
        initialized = true
        ConductProxy.getInstanceLazy().start(application, clusterConfig)
    }

    @JvmStatic
    fun selectStrategy(strategy: String) {
        ConductProxy.getInstanceLazy().selectStrategy(strategy)
    }

    /**
     * Content workshops registered here are the ones PlatformManager attaches when a strategy
     * lists their platform id.
     */
    fun registerContent(platformId: Int, contentWorkshop: LifecycleComponent) {
        WorkshopRegistry.registerContentWorkshop(platformId, contentWorkshop)
    }

    fun registerAd(platformId: Int, adWorkshop: BaseAdLoader) {
        WorkshopRegistry.registerAdWorkshop(platformId, adWorkshop)
    }

    fun getAdWorkshop(platformId: Int): BaseAdLoader? {
        return WorkshopRegistry.getAdWorkshop(platformId)
    }
}
