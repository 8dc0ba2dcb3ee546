/*
 * Wraps one AppConduct, a GatherInitializerImpl created on the first getInstanceLazy call, and
 * forwards both calls to it unchanged.
 */
package app.conduct

import android.app.Application

/** SdkFacade's way into the ad module: passes start and strategy on to its [AppConduct]. */
class ConductProxy private constructor(private val conduct: AppConduct) {

    fun start(application: Application, clusterConfig: AdConfig) = conduct.init(application, clusterConfig)

    fun selectStrategy(strategy: String) = conduct.setStrategy(strategy)

    companion object {
        // SYNCHRONIZED makes concurrent first callers share one instance.
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ConductProxy(GatherInitializerImpl()) }

        @JvmStatic
        fun getInstanceLazy(): ConductProxy = instance
    }
}
