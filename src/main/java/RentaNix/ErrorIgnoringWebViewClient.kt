/*
 * Supplies a WebView client whose load-error hook has an empty body, so reported load failures
 * trigger nothing here.
 */
package RentaNix

import webview.ErrorAwareWebViewClient
import android.webkit.WebView

/**
 * 忽略页面加载错误的 WebViewClient
 */
class ErrorIgnoringWebViewClient : ErrorAwareWebViewClient() {
    
    override fun onLoadError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // 忽略所有错误，不进行任何处理
    }
}
