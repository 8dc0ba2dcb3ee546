/*
 * Decides, for each navigation, whether to load it in the WebView, block it, or hand it to another
 * app, and relays page start and finish events to an optional listener. URLs with a decoded prefix
 * go through a hit-test check and then the loadModel mode from WebConstants. Other URLs are
 * offered to an Intent with a decoded action. The base class handles the load only when neither
 * path claims it. SSL errors are answered by cancelling the request.
 */
package RentaNix

import logging.AdLogger

import webview.BaseWebViewClient
import app.text2.StringDecoder
import logging.LogMessage as ResponseCodeMessage
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView

/**
 * URL 拦截 WebViewClient
 * 处理 WebView 中的 URL 拦截和跳转逻辑
 */
class UrlInterceptWebViewClient(
    private val loadModel: Int,
    private val webPageListener: WebPageListener? = null
) : BaseWebViewClient() {
    
    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)
        webPageListener?.onPageFinished(url)
    }
    
    override fun onPageStarted(webView: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
        super.onPageStarted(webView, url, favicon)
        webPageListener?.onPageStarted(url)
    }
    
    override fun onReceivedSslError(
        webView: WebView?,
        sslErrorHandler: SslErrorHandler?,
        sslError: SslError?
    ) {
        sslErrorHandler?.cancel()
    }
    
    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        if (url != null && webView != null) {
            // Only URLs with the decoded prefix take the hit-test and mode path; every other URL
            // goes straight to the Intent attempt.
            if (url.startsWith(StringDecoder.decode("", ""))) {
                if (handlePrefixedUrl(webView, url)) return true
            } else {
                if (handleOtherUrl(webView, url)) return true
            }
        }
        AdLogger.Logger.LogFactory.withTag(StringDecoder.decode("", ""))
            .d("无结果跳转：$url")
        // Reached when a handler returned false or an argument was null, which leaves the decision
        // to the base client.
        return super.shouldOverrideUrlLoading(webView, url)
    }

    /**
     * 处理以指定前缀开头的 URL
     * @return 是否已处理
     */
    private fun handlePrefixedUrl(webView: WebView, url: String): Boolean {
        val hitTestResult = webView.hitTestResult

        // UNKNOWN_TYPE means the hit test found no touched element, so the navigation is treated
        // as automatic and loaded in place regardless of loadModel.
        if (hitTestResult.type == WebView.HitTestResult.UNKNOWN_TYPE) {
            // 页面自动跳转执行此方法
            AdLogger.Logger.LogFactory.withTag(StringDecoder.decode("", "")).d("$url")
            webView.loadUrl(url)
            return true
        }

        AdLogger.Logger.LogFactory.withTag(StringDecoder.decode("", "")).i(
            ResponseCodeMessage.format("", hitTestResult.type)
        )

        // A loadModel outside the three constants returns false, and so does MODE_OPEN_EXTERNAL
        // when no activity resolves the view intent.
        when (loadModel) {
            WebConstants.MODE_LOAD_IN_WEBVIEW -> {
                AdLogger.Logger.LogFactory.withTag(StringDecoder.decode("", "")).i("$url")
                webView.loadUrl(url)
                return true
            }
            WebConstants.MODE_INTERCEPT -> {
                AdLogger.Logger.LogFactory.withTag(StringDecoder.decode("", "")).d("$url")
                // Returning true without loading cancels the navigation, so the current page
                // stays.
                return true
            }
            WebConstants.MODE_OPEN_EXTERNAL -> {
                AdLogger.Logger.LogFactory.withTag(StringDecoder.decode("", "")).d("$url")
                val viewIntent = Intent(StringDecoder.decode("", "")).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = Uri.parse(url)
                }
                if (viewIntent.resolveActivity(webView.context.packageManager) != null) {
                    webView.context.startActivity(viewIntent)
                    return true
                }
            }
        }
        return false
    }

    /**
     * 处理其余 URL，尝试通过 Intent 打开
     * @return 是否已处理
     */
    private fun handleOtherUrl(webView: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        AdLogger.Logger.LogFactory.withTag(StringDecoder.decode("", ""))
            .d(StringDecoder.decode("", ""), uri.toString())

        val intent = Intent(StringDecoder.decode("", ""), uri)
        // Once an activity resolves, the URL counts as handled even if startActivity throws; the
        // exception goes to the listener, and the WebView does not load the URL.
        if (intent.resolveActivity(webView.context.packageManager) != null) {
            try {
                webView.context.startActivity(intent)
            } catch (e: Exception) {
                webPageListener?.onException(e)
            }
            return true
        }
        return false
    }
}
