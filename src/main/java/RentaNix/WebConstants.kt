/*
 * Holds the load modes that UrlInterceptWebViewClient switches on, plus a log tag and several URL
 * prefixes whose values come from StringDecoder when the object is first initialised.
 */
package RentaNix

import app.text2.StringDecoder

/**
 * WebView 相关常量定义
 */
object WebConstants {
    // 加载模式
    const val MODE_LOAD_IN_WEBVIEW = 0  // 正常加载到 WebView
    const val MODE_INTERCEPT = 1        // 拦截，不加载也不打开
    const val MODE_OPEN_EXTERNAL = 2    // 通过 Intent 交给其他应用打开
    
    @JvmField
    val LOG_TAG = StringDecoder.decode("", "")
    
    @JvmField
    val URL_PREFIX = StringDecoder.decode("", "")
    @JvmField
    val SCHEME_PREFIX = StringDecoder.decode("", "")
    @JvmField
    val LINK_PREFIX = StringDecoder.decode("", "")
    @JvmField
    val ROUTE_PREFIX = StringDecoder.decode("", "")
    @JvmField
    val JUMP_PREFIX = StringDecoder.decode("", "")
    @JvmField
    val OPEN_PREFIX = StringDecoder.decode("", "")
}
