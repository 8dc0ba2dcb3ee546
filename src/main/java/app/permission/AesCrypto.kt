/*
 * Decrypts and encrypts Base64-wrapped data with a symmetric cipher whose transformation and key
 * algorithm names come from StringDecoder on each call. Every function builds a fresh Cipher, so
 * calls share no state. decryptAes expects the decrypted plaintext to be Base64 text itself, a
 * layer that encryptAesBase64 does not add. The annotated functions pass crypto exceptions to the
 * caller, while decryptAesCbc turns every failure into an empty string.
 */
package app.permission

import ad.core.ParamChecks
import app.text2.StringDecoder
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.toByteString

// Base64-decodes the content, decrypts it and Base64-decodes the decrypted text again.
@Throws(
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
fun okio.ByteString.decryptAes(keyword: ByteArray): String {
    val cipher = Cipher.getInstance(StringDecoder.decode("", ""))
    cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(String(keyword).toByteArray(), StringDecoder.decode("", "")))
    // Null when the content is not valid Base64.
    val base64Data = utf8().decodeBase64()?.toByteArray()
    val data = cipher.doFinal(base64Data)
    // The `!!` throws NullPointerException when the decrypted text is not valid Base64.
    return data.toByteString().utf8().decodeBase64()!!.utf8()
}

// The keyword serves as both key and IV; returns an empty string on any failure.
fun String.decryptAesCbc(keyword: String): String {
    ParamChecks.checkParams("", "", this, "", "", keyword)
    return try {
        val cipher = Cipher.getInstance(StringDecoder.decode("", ""))
        // Takes the first 16 bytes of the keyword as the IV. A 10-byte keyword throws
        // IllegalArgumentException here, and the catch below turns that into "".
        val ivParams = IvParameterSpec(keyword.toByteArray(), 0, 16)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyword.toByteArray(), StringDecoder.decode("", "")), ivParams)
        val data = this.decodeBase64()?.toByteArray()
        String(cipher.doFinal(data))
    } catch (e: Exception) {
        ""
    }
}

@Throws(
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
/**
 * Encrypts the UTF-8 text of the receiver and returns the ciphertext as standard Base64.
 */
fun okio.ByteString.encryptAesBase64(keyword: ByteArray): String {
    val cipher = Cipher.getInstance(StringDecoder.decode("", ""))
    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyword, StringDecoder.decode("", "")))
    val data = utf8().toByteArray()
    return cipher.doFinal(data).toByteString().base64()
}

/**
 * The extension decryptAes above compiles to a static decryptAes(ByteString, ByteArray), so this
 * wrapper needs its own JVM name to avoid a signature clash.
 */
@JvmName("decryptAesContent")
fun decryptAes(content: ByteString, keyword: ByteArray): String = content.decryptAes(keyword)
