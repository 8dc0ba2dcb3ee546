package webview

import android.webkit.WebChromeClient

/** The chrome client the web loader ([webloader.LocationRepository]) is given. */
open class BaseWebChromeClient : WebChromeClient()
