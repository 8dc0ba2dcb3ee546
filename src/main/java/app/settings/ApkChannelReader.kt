/*
 * Reads the channel stored in the installed APK file, trying the signature v2 block first and
 * falling back to the v1 form.
 */
package app.settings

import com.tencent.vasdolly.reader.ChannelReader
import java.io.File

class ApkChannelReader: ChannelReader2 {

    override val platform: Platform
        get() = Platform.ApkPlatform

    override fun get(): String? {
        val info = ChannelManager.appContext?.applicationInfo
        val apkFile = info?.sourceDir?.let { File(it) }
        return ChannelReader.getChannelByV2(apkFile) ?:
                ChannelReader.getChannelByV1(apkFile)
    }
}
