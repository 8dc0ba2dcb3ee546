/*
 * Stores the application and the AdConfig in AppContext at init, and passes any Pangle
 * version-check switch on to GatherEntry. setStrategy then hands the strategy to PlatformManager
 * and starts GatherEntry.
 */
package app.conduct

import android.app.Application
import com.b.w.core.detail.GatherEntry

/**
 * 广告聚合模块 init 模块
 *
 * */
class GatherInitializerImpl : AppConduct {
    /**
     * 设置策略内容并初始化 GatherEntry
     */
    override fun setStrategy(strategy: String) {
        PlatformManager.getInstance().setStrategy(strategy)
        // init must run first: if AppContext.config is still null, the !! throws a
        // NullPointerException.
        GatherEntry.init(AppContext.appContext, AppContext.config!!.isDebug)
    }

    /**
     * 广告聚合模块初始化，保存应用与配置
     */
    override fun init(application: Application, clusterConfig: AdConfig) {
        AppContext.appContext = application
        AppContext.config = clusterConfig
        val switch = clusterConfig.checkSwitch
        if (switch != null) {
            GatherEntry.setCheckPanglePluginVersionExistingSwitch(switch)
        }
    }

}
