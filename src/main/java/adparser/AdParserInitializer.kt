/*
 * Only one instance exists, reached through get(); initialize passes the context, possibly null,
 * and the current debug flag straight to GatherEntry.init.
 */
package adparser

import adconfig.ParserConfig
import android.content.Context
import com.b.w.core.detail.GatherEntry

/** Starts the ad gatherer with the [ParserConfig] settings. */
class AdParserInitializer private constructor() {
    fun initialize(context: Context?) = GatherEntry.init(context, ParserConfig.debug)

    companion object {
        private val instance = AdParserInitializer()
        @JvmStatic fun get() = instance
    }
}
