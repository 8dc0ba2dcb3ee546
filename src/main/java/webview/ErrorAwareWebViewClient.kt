/*
 * Receives main-frame load failures; the default does nothing, so subclasses override onLoadError
 * only when they need it.
 */
package webview

import android.webkit.WebView

/** What the web loader calls when a page's main frame fails to load. */
open class ErrorAwareWebViewClient {
    open fun onLoadError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {}
}
