/*
 * Passes failed page loads from a WebView to an optional handler. Only main-frame failures are
 * forwarded, with the error's code, its description and the request's URL.
 */
package webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The page client the web loader ([webloader.LocationRepository]) is given: a plain [WebViewClient] that hands
 * main-frame load errors to the loader's error handler.
 */
open class BaseWebViewClient : WebViewClient() {

    /** Set by the loader from its builder's `setErrorHandler`. */
    var errorHandler: ErrorAwareWebViewClient? = null

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Subresource failures such as images or scripts stop here. A null error is reported as
        // code 0 with a null description.
        if (request?.isForMainFrame == true) {
            errorHandler?.onLoadError(view, error?.errorCode ?: 0, error?.description?.toString(), request.url?.toString())
        }
    }
}
