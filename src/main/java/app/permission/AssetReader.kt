/*
 * Reads an asset and decrypts it with a key built from the installed app's version code and the
 * asset name, then returns the result as text. The package info comes from AppContextHolder, so
 * its context must be set first.
 */
package app.permission

import android.content.pm.PackageManager
import android.content.res.AssetManager
import okio.ByteString.Companion.encodeUtf8
import okio.buffer
import okio.source
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

// Kotlin扩展函数：为 AssetManager 新增一个加密读取方法
@Throws(
    PackageManager.NameNotFoundException::class,
    IOException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
fun AssetManager.readEncryptedAsset(fileName: String): String {
    // 获取密钥 - 使用应用版本号
    val packageInfo = AppContextHolder.appContext!!.packageManager
        .getPackageInfo(AppContextHolder.appContext!!.packageName, 0)

    val versionCode = packageInfo.versionCode.toString()
    val key = "${versionCode}_$fileName"
    // The key bytes are the 32 lowercase hex characters of the MD5 of versionCode_fileName, for
    // example "12_a.json" for version 12 and a.json. A new version code therefore changes the key
    // for every asset.
    val uppercaseKey = key.encodeUtf8().md5().hex().toByteArray()

    // 使用 Okio 读取文件
    val assetSource = this.open(fileName).source()
    // use closes the buffered source, and with it the asset stream, even when decryption throws.
    return assetSource.buffer().use { bufferedSource ->
        decryptAes(bufferedSource.readByteString(), uppercaseKey)
    }
}
