/*
 * Context extensions that forward an asset name to the assetsfog AssetDecoder and return its bytes
 * or decoded text.
 */
package channel.asset

import android.content.Context

import com.b.w.mobile.assetsfog.decode.AssetDecoder as AssetFogDecoder

import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

fun Context.unWriteBytes(originalName: String): ByteArray {
    return AssetFogDecoder.unWriteBytes(this, originalName)
}

/**
 * Lets Java callers catch these checked I/O and crypto exceptions, which Kotlin would otherwise
 * leave undeclared.
 */
@Throws(
    IOException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
fun Context.getDecodeEvent(originalName: String): String {
    return AssetFogDecoder.getDecodeEvent(this, originalName)
}
