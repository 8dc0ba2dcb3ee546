/*
 * Hosts a web page inside the binding's container. initViews configures a LocationRepository
 * builder with URL-interception, error and chooser clients, registers WebJsBridge and keeps the
 * resulting agent in webAgent. Page events are forwarded to an optional listener only while the
 * fragment is resumed. Pause, resume and destroy are passed to the agent's webLifecycle. Because
 * webAgent is assigned only in initViews, every other use checks isInitialized first.
 */
package app.webbridge

import CashDialogBindings.WebPageBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import app.config.BaseBindingFragment
import app.text2.StringDecoder
import webloader.LocationRepository
import RentaNix.ErrorIgnoringWebViewClient
import RentaNix.UrlInterceptWebViewClient
import RentaNix.WebPageListener

open class WebPageFragment : BaseBindingFragment<WebPageBinding>(), WebPageListener {

    lateinit var webAgent: LocationRepository
    private var webPageListener: WebPageListener? = null

    override fun isTrackingEnabled(): Boolean = false

    override fun getScreenName(): String = StringDecoder.decode("", "")

    @CallSuper
    override fun initViews() {
        // The mode defaults to 0 when there are no arguments, and it decides how
        // UrlInterceptWebViewClient handles URLs.
        val loadMode = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        // LayoutParams(-1, -1) means MATCH_PARENT in both directions, so the web view fills the
        // container.
        val builder = LocationRepository.with(this)
            .into(binding.container, FrameLayout.LayoutParams(-1, -1))
            .build()
            .chooserClient(WebChooserClient(this, requireActivity()))
            .webViewClient(UrlInterceptWebViewClient(loadMode, this))
            .errorClient(ErrorIgnoringWebViewClient())
            .checkMode(LocationRepository.CheckMode.STRICT_CHECK)
        // Registering the bridge under this name lets page script reach getUserInfo.
        builder.addJsInterface(StringDecoder.decode("", ""), WebJsBridge())
        val agent = builder.getConfig().registry[StringDecoder.decode("", "")]
        webAgent = agent
    }

    /**
     * Values put before initViews has run are dropped without error.
     */
    fun putBridgeValue(key: String, value: Any) {
        if (::webAgent.isInitialized) {
            webAgent.bridge.put(key, value)
        }
    }

    fun hasReadyAgent(): Boolean {
        return ::webAgent.isInitialized && webAgent.isReady()
    }

    fun setWebPageListener(webPageListener: WebPageListener) {
        this.webPageListener = webPageListener
    }

    /**
     * Events that arrive while the fragment is not resumed are discarded, not queued. The same
     * applies to the three callbacks below.
     */
    override fun onError(e: Exception) {
        if (isResumed) {
            webPageListener?.onError(e)
        }
    }

    override fun onPageStarted(url: String?) {
        if (isResumed) {
            webPageListener?.onPageStarted(url)
        }
    }

    override fun onTitleReceived(title: String?) {
        if (isResumed) {
            webPageListener?.onTitleReceived(title)
        }
    }

    override fun onPageFinished(url: String?) {
        if (isResumed) {
            webPageListener?.onPageFinished(url)
        }
    }

    @CallSuper
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WebPageBinding {
        return WebPageBinding.inflate(inflater, container, false)
    }

    /**
     * The agent is destroyed after the fragment's own teardown, and only if initViews ever ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::webAgent.isInitialized) {
            webAgent.webLifecycle.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        if (::webAgent.isInitialized) {
            webAgent.webLifecycle.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::webAgent.isInitialized) {
            webAgent.webLifecycle.onResume()
        }
    }
}
