// Stand-in for Tencent VasDolly's channel reader (com.tencent.vasdolly, not served on Maven Central):
// only the calls ApkChannelReader makes. It finds no channel, so the next reader is asked.
package com.tencent.vasdolly.reader

import java.io.File

object ChannelReader {
    @JvmStatic
    fun getChannelByV2(apkFile: File?): String? = null

    @JvmStatic
    fun getChannelByV1(apkFile: File?): String? = null
}
