/*
 * The Builder collects the parent view, clients, error handler and JavaScript objects. build then
 * creates the WebView in the fragment's context, configures it, adds it to the parent and wraps it
 * in a LocationRepository. The repository loads pages, registers more JavaScript objects, walks
 * back through the history and relays the host's lifecycle calls to the view. Several members are
 * extra names for the same calls, such as registry[url] for loadUrl(url) and isReady for
 * checkReady. WebLifeCycle.onDestroy has to be the last call, because it detaches and destroys the
 * view.
 */
package webloader

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import webview.BaseWebViewClient
import webview.ErrorAwareWebViewClient

/**
 * The app's web page loader: a [WebView] put into a parent view, with the page and chrome clients, the error
 * handler and the JavaScript objects its builder is given. Built as
 * `with(fragment).setParent(..).useDefaults().setWebChromeClient(..).setWebViewClient(..).setErrorHandler(..)
 * .setSecurityType(..).addParam(..).build().ready().loadUrl(url)` (or `postUrl(url, body)`).
 */
class LocationRepository private constructor(val webView: WebView) {

    /**
     * setSecurityType and checkMode accept these values but return the builder unchanged, so
     * neither value changes the WebView.
     */
    enum class SecurityType { DEFAULT_CHECK, STRICT_CHECK }
    enum class CheckMode { DEFAULT_CHECK, STRICT_CHECK }

    /** JavaScript objects the page reaches under their names. */
    val paramHolder = ParamHolder()

    /** Passes the host's pause, resume and destroy on to the web view. */
    val webLifeCycle = WebLifeCycle()

    /** [paramHolder], [webLifeCycle] and [checkReady] under the names app.webbridge.WebPageFragment uses. */
    val bridge get() = paramHolder
    val webLifecycle get() = webLifeCycle
    fun isReady() = checkReady()

    /** `registry[url]`: loads the page at url and hands back this loader. */
    val registry = Registry()

    fun ready() = this

    fun loadUrl(url: String?): LocationRepository {
        // A null url loads nothing. The repository is returned either way so calls can be chained.
        if (url != null) webView.loadUrl(url)
        return this
    }

    fun postUrl(url: String?, postData: ByteArray): LocationRepository {
        // postData is sent as the request body, and a null url does nothing.
        if (url != null) webView.postUrl(url, postData)
        return this
    }

    /** Back in the page history: true when the web view went back (the host then keeps its screen). */
    fun checkReady(): Boolean {
        // With no history this returns false without touching the view, so the host can then leave
        // the screen.
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    inner class ParamHolder {
        @SuppressLint("JavascriptInterface")
        fun add(key: String, value: Any) = webView.addJavascriptInterface(value, key)
        fun put(key: String, value: Any) = add(key, value)
    }

    inner class Registry {
        operator fun get(url: String?) = loadUrl(url)
    }

    inner class WebLifeCycle {
        fun onPause() = webView.onPause()
        fun onResume() = webView.onResume()
        fun onDestroy() {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }

    class Builder(private val fragment: Fragment) {
        private var parent: ViewGroup? = null
        private var layoutParams: ViewGroup.LayoutParams? = null
        private var defaults = false
        private var chromeClient: WebChromeClient? = null
        private var viewClient: WebViewClient? = null
        private var errorHandler: ErrorAwareWebViewClient? = null
        private val params = LinkedHashMap<String, Any>()

        fun setParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) = apply {
            this.parent = parent
            this.layoutParams = layoutParams
        }

        /** The form app.webbridge.WebPageFragment builds by: `into(parent, params).build()` is `setParent(..).useDefaults()`. */
        fun into(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) = Parent(setParent(parent, layoutParams))
        /**
         * These are alternative names that forward to the set methods below and return the same
         * builder.
         */
        fun chooserClient(client: WebChromeClient) = setWebChromeClient(client)
        fun webViewClient(client: WebViewClient) = setWebViewClient(client)
        fun errorClient(handler: ErrorAwareWebViewClient) = setErrorHandler(handler)
        fun checkMode(mode: CheckMode) = this
        fun addJsInterface(name: String, value: Any) = addParam(name, value)
        /**
         * Builds a new WebView every time it is called.
         */
        fun getConfig() = build().ready()

        fun useDefaults() = apply { defaults = true }
        fun setWebChromeClient(client: WebChromeClient) = apply { chromeClient = client }
        fun setWebViewClient(client: WebViewClient) = apply { viewClient = client }
        fun setErrorHandler(handler: ErrorAwareWebViewClient) = apply { errorHandler = handler }
        /** The JavaScript-object check; objects are added as given on the API levels the app runs on. */
        fun setSecurityType(type: SecurityType) = this
        fun addParam(key: String, value: Any) = apply { params[key] = value }

        @SuppressLint("SetJavaScriptEnabled")
        fun build(): LocationRepository {
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // build must run while the fragment is attached.
            val webView = WebView(fragment.requireContext())
            // Without useDefaults, JavaScript and DOM storage stay at the WebView defaults, which
            // are off.
            if (defaults) {
                webView.settings.javaScriptEnabled = true
                webView.settings.domStorageEnabled = true
            }
            // The error handler reaches the page only through a BaseWebViewClient. With a client
            // of another type, setErrorHandler changes nothing.
            val client = viewClient ?: BaseWebViewClient()
            (client as? BaseWebViewClient)?.errorHandler = errorHandler
            webView.webViewClient = client
            chromeClient?.let { webView.webChromeClient = it }
            // With no parent set, the WebView is built but never attached. setParent always sets
            // the parent and the layout params together.
            parent?.addView(webView, layoutParams)
            // JavaScript objects are added after the clients and before any page loads, in the
            // order they were added. A repeated key keeps its last value.
            return LocationRepository(webView).also { repo -> params.forEach { (k, v) -> repo.paramHolder.add(k, v) } }
        }
    }

    class Parent(private val builder: Builder) {
        /**
         * Returns the Builder, not a loader, so build still has to be called on the result.
         */
        fun build() = builder.useDefaults()
    }

    companion object {
        @JvmStatic
        fun with(fragment: Fragment) = Builder(fragment)
    }
}
