package com.b.w.mobile.assetsfog.decode

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.SecretKeySpec
import okio.ByteString.Companion.toByteString
import okio.buffer
import okio.source
import app.text2.StringDecoder
import neo.android.ctscroge.tjb.R

object AssetDecoder {

    const val BUFFER_SIZE = 1024

    /**
     * 读取加密资源（自动判断是原始名称还是加密名称）
     * @param context 应用上下文
     * @param assetName 原始资源名称
     * @return 资源的字节数组
     */
    fun readAsset(context: Context, assetName: String): ByteArray {
        try {
            context.assets.open(assetName).source().buffer().use { source ->
                return source.readByteArray()
            }
        } catch (e: IOException) {
            // 原始资源读取失败时改读加密资源
        }
        val aesKey = hashFileName(context, assetName).toByteArray()
        val encryptName = encryptAes(assetName.toByteArray(StandardCharsets.UTF_8), aesKey)
            .toByteString()
            .md5()
            .hex()
        val cipher = Cipher.getInstance(StringDecoder.decode("", "")).apply {
            init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, StringDecoder.decode("", "")))
        }
        val inputStream = context.assets.open(encryptName)
        val outputStream = ByteArrayOutputStream()
        CipherInputStream(inputStream, cipher).use { cipherStream ->
            val buffer = ByteArray(1024)
            while (true) {
                val read = cipherStream.read(buffer)
                if (read == -1) {
                    break
                }
                outputStream.write(buffer, 0, read)
            }
        }
        return outputStream.toByteArray()
    }

    /**
     * 解析资源路径名称
     * @param context 应用上下文
     * @param assetName 原始资源名称
     * @return 资源路径
     */
    fun resolveAssetName(context: Context, assetName: String): String {
        return try {
            context.assets.open(assetName).close()
            assetName
        } catch (e: IOException) {
            val aesKey = hashFileName(context, assetName).toByteArray()
            encryptAes(assetName.toByteArray(StandardCharsets.UTF_8), aesKey)
                .toByteString()
                .md5()
                .hex()
        }
    }

    /**
     * AES加密核心方法
     */
    fun encryptAes(source: ByteArray, aesKey: ByteArray): ByteArray {
        return Cipher.getInstance(StringDecoder.decode("", "")).apply {
            init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, StringDecoder.decode("", "")))
        }.doFinal(source)
    }

    /**
     * 文件名哈希计算
     */
    fun hashFileName(context: Context, fileName: String): String {
        val combination = "${fileName}_${context.getString(R.string.hash_salt)}" // 拼接应用上下文字符串
        val hashBytes = MessageDigest.getInstance(StringDecoder.decode("", "")).digest(combination.toByteArray())
        return hashBytes.joinToString("") { StringDecoder.decode("", "").format(it) }.lowercase()
    }
}
