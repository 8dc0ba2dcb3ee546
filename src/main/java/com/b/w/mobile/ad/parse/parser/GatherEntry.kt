/*
 * Wraps two library calls: init sets ParserConfig.debug and then passes the context to the
 * AdParserInitializer singleton, while gather forwards any object to ParserUtils.gather.
 */
package com.b.w.mobile.ad.parse.parser

import adparser.AdParserInitializer
import adgather.ParserUtils
import adconfig.ParserConfig
import android.content.Context
import androidx.annotation.Keep

@Keep
object GatherEntry {

    fun gather(any: Any?): Map<*, *>? {
        return ParserUtils.gather(any)
    }

    fun init(context: Context?, debug: Boolean) {
        ParserConfig.debug = debug
        AdParserInitializer.get().initialize(context)
    }
}
