/*
 * Serves a WebView's title and file-chooser events. Received titles go to the optional listener,
 * and a file request opens a media picker in single-selection mode on the given activity. The
 * picker reports back through a private callback, which passes the first chosen item's path,
 * parsed as a Uri, to the WebView's ValueCallback. Cancelling the picker finishes the hosting
 * activity instead.
 */
package RentaNix

import webview.BaseWebChromeClient
import picker.MediaSelector
import picker.DetailItem
import callback.AdContainer
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import network.PickerEngine

/**
 * 文件选择 Chrome 客户端
 * 处理 WebView 的文件选择功能
 */
class FileChooserChromeClient(
    private val webPageListener: WebPageListener? = null,
    private val activity: FragmentActivity
) : BaseWebChromeClient() {
    
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        webPageListener?.onTitleReceived(title)
    }
    
    override fun onShowFileChooser(
        webView: WebView?,
        callbackObject: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        val selector = MediaSelector.create(activity)
        DetailItem(selector, 1).apply {
            PictureSelectionConfig.C2ffffCf394 = PickerEngine()
            selectionMode(1).apply {
                config.Apppp491Ap3 = false
                forResult(FileChooserCallback(callbackObject, this@FileChooserChromeClient))
            }
        }
        // Returning true claims the file request for this client rather than leaving it to the
        // WebView's default handling.
        return true
    }

    private class FileChooserCallback(
        private val callback: ValueCallback<Array<Uri>>?,
        private val chromeClient: FileChooserChromeClient
    ) : AdContainer<LocalMedia> {
        override fun onResult(ArrayList: ArrayList<LocalMedia>?) {
            // Only the first picked item is delivered, and with a null list the WebView callback
            // is never invoked.
            ArrayList?.get(0)?.let { localMedia ->
                callback?.onReceiveValue(arrayOf(Uri.parse(localMedia.AfA105ff7ff())))
            }
        }

        override fun onCancel() {
            chromeClient.activity.finish()
        }
    }
}
