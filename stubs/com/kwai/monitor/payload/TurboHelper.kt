// Stand-in for Kuaishou's Turbo SDK (com.kwai.monitor.payload): only the call TurboChannelReader makes.
// It finds no channel, so the next reader is asked.
package com.kwai.monitor.payload

import android.content.Context

object TurboHelper {
    @JvmStatic
    fun getChannel(context: Context?): String? = null
}
