/*
 * Builds signed HTTP requests from protobuf messages and holds a set of decoded string constants.
 * Each request path first turns the message into a short signature: the message is printed as
 * JSON, one named nested object is flattened into the top level, the fields are sorted by key and
 * passed to Entry.HeartBeat, and the first 15 characters are kept. The request builder then gets a
 * header with package name and version code, a header with elapsed seconds followed by that
 * signature, and the message as body. Every signing path reads AppContextHolder.appContext, so it
 * must be set before any request is built.
 */
package api.client

import annotations.ConfigKey
import annotations.Obfuscated
import app.permission.AppContextHolder
import app.permission.decryptAesCbc
import app.text2.StringDecoder
import app.time.TimeSync
import com.google.okhtp3ex.Entry
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.MessageOrBuilder
import com.google.protobuf.util.JsonFormat
import java.util.SortedMap
import kotlin.jvm.JvmStatic
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONException
import org.json.JSONObject
import interceptor.HeaderInterceptor
import request.ApiRequest
import request.RequestBuilder

/**
 * API 客户端，负责构建请求与签名。
 */
object ApiClient {

    /**
     * Since ApiClient is an object, every one of these decode calls runs once, when the object is
     * first initialized, and not on each access.
     */
    @JvmField val CONST_STR_01 = StringDecoder.decode("", "")

    @Obfuscated
    @JvmField val ENCRYPTED_KEY = StringDecoder.decode("", "")

    @ConfigKey("TestBaseUrl")
    @JvmField val TEST_BASE_URL = StringDecoder.decode("", "")

    @ConfigKey("BaseFeeUrl")
    @JvmField val BASE_FEE_URL = StringDecoder.decode("", "")

    @JvmField val CONST_STR_02 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_03 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_04 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_05 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_06 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_07 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_08 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_09 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_10 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_11 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_12 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_13 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_14 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_15 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_16 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_17 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_18 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_19 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_20 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_21 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_22 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_23 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_24 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_25 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_26 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_27 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_28 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_29 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_30 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_31 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_32 = StringDecoder.decode("", "")
    @JvmField val CONST_STR_33 = StringDecoder.decode("", "")

    /**
     * 使用 Entry.decode() 取得的密钥处理传入的数据。
     */
    @JvmStatic
    fun encrypt(plaintext: String): String {
        // The key is fetched again on every call rather than cached.
        val key: String = Entry.decode()
        return plaintext.decryptAesCbc(key)
    }

    /**
     * 计算 MD5 并返回十六进制字符串。
     */
    @JvmStatic
    fun md5Hex(value: String): String? = value.encodeUtf8().md5().hex()

    /**
     * 构建签名字符串：消息转为 JSON 后展开指定的嵌套对象，按键排序签名，取前 15 位。
     */
    @Throws(InvalidProtocolBufferException::class, JSONException::class)
    fun buildSignature(message: MessageOrBuilder): String {
        // Default-valued fields are included and proto field names are kept, so zero or empty
        // fields still appear as keys in the signed map.
        val json = JsonFormat.printer()
            .includingDefaultValueFields()
            .preservingProtoFieldNames()
            .print(message)

        // The sorted map orders keys by natural string order, which fixes the order of parameters
        // given to the signer whatever order the JSON keys come in.
        val sortedMap = sortedMapOf<String, Any>()
        val jsonObject = JSONObject(json)
        val keys: Iterator<String> = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Only the one top-level key equal to this decoded value is flattened, and
            // getJSONObject throws JSONException if its value is not a JSON object.
            if (key == StringDecoder.decode("", "")) {
                val innerJsonObject = jsonObject.getJSONObject(key)
                val innerKeys: Iterator<String> = innerJsonObject.keys()
                while (innerKeys.hasNext()) {
                    val innerKey = innerKeys.next()
                    // Inner values are stored as strings, so a nested object or array becomes its
                    // compact JSON text; an inner key equal to a top-level key replaces, or is
                    // replaced by, that entry depending on which is iterated last.
                    sortedMap[innerKey] = innerJsonObject.get(innerKey).toString()
                }
            } else {
                sortedMap[key] = jsonObject.get(key).toString()
            }
        }
        // substring throws StringIndexOutOfBoundsException if the signer returns fewer than 15
        // characters.
        return heartBeatSign(sortedMap).substring(0, 15)
    }

    fun heartBeatSign(paramsMap: SortedMap<String, Any>): String {
        // The !! throws NullPointerException if the application context has not been stored yet.
        val context = AppContextHolder.appContext!!
        return com.google.okhtp3ex.Entry.HeartBeat(context, paramsMap)
    }

    /**
     * 构建带版本与签名请求头的请求。
     */
    fun <T : MessageOrBuilder> sendMessage(url: String, messages: T): RequestBuilder {
        // The signature is computed before any header is built, so a JSON or protobuf error stops
        // the request from being created.
        val sign = buildSignature(messages)
        val context = AppContextHolder.appContext!!
        val packageName = context.packageName
        val packageManager = AppContextHolder.appContext!!.packageManager
        // With package name pkg and version code 42, the first header value becomes pkg:42.
        val packageInfo = packageManager.getPackageInfo(AppContextHolder.appContext!!.packageName, 0)
        val versionCode = packageInfo.versionCode
        
        // The elapsed value is divided by 1000 with truncation, so 1999 becomes "1", and the
        // signature is appended with no separator, as in "1" followed by the 15 signature
        // characters.
        return ApiRequest.create(url)
            .addInterceptor(HeaderInterceptor(null))
            .header(StringDecoder.decode("", ""), "$packageName:$versionCode")
            .header(StringDecoder.decode("", ""), ((TimeSync.elapsedSinceBase())/1000).toString() + sign)
            .body(messages)
    }

    /** The names AdStrategyFetcher and WithdrawalRecordViewModel send their requests by. */
    fun <T : MessageOrBuilder> createCall(url: String, messages: T): RequestBuilder = sendMessage(url, messages)

    /**
     * Builds exactly the same request as sendMessage, since it only forwards its arguments.
     */
    fun <T : MessageOrBuilder> useCaseGet(url: String, messages: T): RequestBuilder = sendMessage(url, messages)

    /**
     * 同 sendMessage，构建前先调用 withSession()。
     */
    fun sendMessageWithSession(url: String, message: MessageOrBuilder): RequestBuilder {
        // Steps up to the builder match sendMessage, so the same preconditions and exceptions
        // apply.
        val sign = buildSignature(message)
        val context = AppContextHolder.appContext!!
        val packageName = context.packageName
        val packageManager = AppContextHolder.appContext!!.packageManager
        val packageInfo = packageManager.getPackageInfo(AppContextHolder.appContext!!.packageName, 0)
        val versionCode = packageInfo.versionCode
        
        // withSession() is the only change from sendMessage and is applied before the interceptor
        // and headers are added.
        return ApiRequest.create(url)
            .withSession()
            .addInterceptor(HeaderInterceptor(null))
            .header(StringDecoder.decode("", ""), "$packageName:$versionCode")
            .header(StringDecoder.decode("", ""), ((TimeSync.elapsedSinceBase())/1000).toString() + sign)
            .body(message)
    }
}
