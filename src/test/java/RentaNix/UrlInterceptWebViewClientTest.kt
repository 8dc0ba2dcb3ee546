/*
 * Checks how UrlInterceptWebViewClient handles navigation in load-in-web-view mode.
 */
package RentaNix

import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UrlInterceptWebViewClientTest {

    // A page that moves on by itself (no tap behind it) goes on in the browser's own web view.
    @Test
    fun aPageRedirectLoadsInTheBrowser() {
        val webView = WebView(ApplicationProvider.getApplicationContext())
        val client = UrlInterceptWebViewClient(WebConstants.MODE_LOAD_IN_WEBVIEW)

        // true means the client took over the navigation. The shadow's lastLoadedUrl shows the
        // same URL was then loaded into this web view.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.com/feedback"))
        assertEquals("https://example.com/feedback", shadowOf(webView).lastLoadedUrl)
    }
}
