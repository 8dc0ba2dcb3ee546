/*
 * Implemented by the ad module; ConductProxy forwards its start and strategy calls here.
 */
package app.conduct

import android.app.Application

/** The ad module's start and strategy entry points (GatherInitializerImpl). */
interface AppConduct {
    fun init(application: Application, clusterConfig: AdConfig)
    fun setStrategy(strategy: String)
}
