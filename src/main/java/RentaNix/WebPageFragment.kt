/*
 * Hosts a web page inside the layout's container, loading a URL taken from an override or from the
 * argument bundle that the companion factory fills. initViews builds a page loader, then posts or
 * loads the URL and stores the result in pageLoader. Pause, resume and destroy are passed on to
 * the loader's web lifecycle once that field is set. The fragment implements WebPageListener
 * itself and relays each of the four page events to webPageListener only while resumed.
 */
package RentaNix

import CashDialogBindings.WebPageBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import app.config.BaseBindingFragment
import app.text2.StringDecoder as Strings
import webloader.LocationRepository

/**
 * Фрагмент для страниц html
 * create функция должна учитывать, какие параметры можно передать бандлу
 * */
open class WebPageFragment : BaseBindingFragment<WebPageBinding>(), WebPageListener {
    /**
     * Assigned only at the end of initViews, so every other use checks isInitialized first, and
     * calls made earlier do nothing.
     */
    lateinit var pageLoader: LocationRepository
    @set:JvmName("assignWebPageListener")
    var webPageListener: WebPageListener? = null
    /**
     * A subclass may override this; when it yields null, initViews falls back to the bundle
     * argument.
     */
    open val url: String? get() = null
    open val extraParams: Map<String, Any>? get() = null
    /**
     * False both before initViews assigns the loader and when the loader reports it is not ready.
     */
    @get:JvmName("pageLoaderReady")
    val isPageLoaderReady: Boolean
        get() = this::pageLoader.isInitialized && pageLoader.checkReady()

    /** The forms the browser screens call. */
    fun isPageLoaderReady() = isPageLoaderReady
    fun setWebPageListener(listener: WebPageListener?) {
        webPageListener = listener
    }

    fun putParam(key: String, value: Any) {
        // A parameter put before initViews runs is dropped, not queued, because no loader exists
        // yet.
        if (this::pageLoader.isInitialized) pageLoader.paramHolder.add(key, value)
    }

    override fun onError(e: Exception) {
        // Events arriving while the fragment is not resumed are discarded.
        if (isResumed) webPageListener?.onError(e)
    }

    override fun onPageStarted(url: String?) {
        if (isResumed) webPageListener?.onPageStarted(url)
    }

    override fun onTitleReceived(title: String?) {
        if (isResumed) webPageListener?.onTitleReceived(title)
    }

    override fun onPageFinished(url: String?) {
        if (isResumed) webPageListener?.onPageFinished(url)
    }

    override fun getScreenName() = Strings.decode("", "")

    @CallSuper
    override fun initViews() {
        val url = url ?: arguments?.getString(Strings.decode("", ""))
        // Missing arguments give load mode 0, the same as the factory default.
        val loadModel = arguments?.getInt(Strings.decode("", "")) ?: 0
        val postData = arguments?.getByteArray(Strings.decode("", ""))

        val loadBuilder = LocationRepository.with(this).setParent(binding.webContainer,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
            .useDefaults().setWebChromeClient(FileChooserChromeClient(this, requireActivity()))
            .setWebViewClient(UrlInterceptWebViewClient(loadModel, this)).setErrorHandler(ErrorIgnoringWebViewClient())
            .setSecurityType(LocationRepository.SecurityType.STRICT_CHECK)

        // Extra parameters must be added before build, while the builder is still open.
        extraParams?.forEach { (key, value) ->
            loadBuilder.addParam(key, value)
        }

        val loader = loadBuilder.build()
            .ready()

        // A non-null body selects a POST; otherwise a plain load. The url may still be null if
        // neither the override nor the arguments supply one.
        if (postData != null) pageLoader = loader.postUrl(url, postData) else pageLoader = loader.loadUrl(url)
    }

    @CallSuper
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WebPageBinding {
        return WebPageBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::pageLoader.isInitialized) pageLoader.webLifeCycle.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (this::pageLoader.isInitialized) pageLoader.webLifeCycle.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (this::pageLoader.isInitialized) pageLoader.webLifeCycle.onResume()
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String, loadModel: Int = 0, byteArray: ByteArray? = null) = create(url, loadModel, byteArray)

        @JvmStatic
        fun create(url: String, loadModel: Int = 0, byteArray: ByteArray? = null) =
            WebPageFragment().apply {
                arguments = Bundle().apply {
                    // These keys mirror the ones read in initViews. A null byteArray is stored as
                    // null, so initViews later does a plain load.
                    putString(Strings.decode("", ""), url)
                    putInt(Strings.decode("", ""), loadModel)
                    putByteArray(Strings.decode("", ""), byteArray)
                }
            }
    }
}
