/*
 * Returns the text of a bundled asset, keeping a copy in the app's files directory after the first
 * read.
 */
package BelraVia

import android.content.Context
import java.io.File

object AssetCache {
    fun readOrCache(context: Context, fileName: String): String {
        val cacheFile = File(context.filesDir, fileName)
        // Once the copy exists it is always read instead, so a later change to the asset is not
        // seen.
        val result = if (cacheFile.exists()) {
            cacheFile.readText()
        } else {
            val text = readAsset(context, fileName)
            cacheFile.writeText(text)
            text
        }
        return result
    }

    fun readAsset(context: Context, fileName: String): String {
        val inputStream = context.assets.open(fileName)
        val text = inputStream.bufferedReader().use { it.readText() }
        return text
    }
}
