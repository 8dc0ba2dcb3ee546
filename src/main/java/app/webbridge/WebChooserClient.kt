/*
 * Lets a WebView pass page titles to an optional listener and answers file inputs with the media
 * picker. onShowFileChooser builds a single-selection picker request tied to the activity and sets
 * the picker engine on PictureSelectionConfig. It then registers ChooserResultCallback. That
 * callback later returns either the chosen item's URI or null on cancel to the WebView's
 * ValueCallback. fileChooserParams are never read, so the accept types and multiple-selection
 * flags requested by the page have no effect.
 */
package app.webbridge

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import RentaNix.WebPageListener
import callback.AdContainer
import picker.MediaSelector as MediaPicker
import picker.DetailItem as MediaPickerRequest
import webview.BaseWebChromeClient as BaseChromeClient
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import network.PickerEngine as PickerImageEngine

/**
 * WebChromeClient that routes file-chooser requests to the picture selector,
 * and surfaces page-title updates to the hosting chrome.
 */
class WebChooserClient(
    @JvmField val listener: WebPageListener? = null,
    @JvmField val activity: FragmentActivity,
) : BaseChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        listener?.setTitle(title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?,
    ): Boolean {
        val request = MediaPickerRequest(MediaPicker.create(activity), 1)
        // This static config field is assigned again on every chooser request, so it also affects
        // any other picker use that follows.
        PictureSelectionConfig.C2ffffCf394 = PickerImageEngine()
        val singleRequest = request.selectionMode(1)
        singleRequest.config.Apppp491Ap3 = false
        singleRequest.forResult(ChooserResultCallback(filePathCallback))
        // Returning true tells the WebView that filePathCallback will be answered later, through
        // ChooserResultCallback.
        return true
    }

    /** Converts picked media into URIs and hands them back to the web layer. */
    private class ChooserResultCallback(
        private val callback: ValueCallback<Array<Uri>>?,
    ) : AdContainer<LocalMedia> {

        override fun onResult(result: ArrayList<LocalMedia>?) {
            // Only the first picked item is passed back, and a null result returns without calling
            // the callback.
            val picked = result?.get(0) ?: return
            callback?.onReceiveValue(arrayOf(Uri.parse(picked.AfA105ff7ff())))
        }

        override fun onCancel() {
            // Passing null tells the WebView that nothing was chosen, so the page's file input
            // gets no file.
            callback?.onReceiveValue(null)
        }
    }
}
