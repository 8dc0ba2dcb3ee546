package RentaNix

interface WebPageListener {
    fun onError(e: Exception) = onLoadError(e)
    fun onPageStarted(url: String?) = onUrlChanged(url)
    fun onTitleReceived(title: String?) = setTitle(title)
    fun onPageFinished(url: String?) = loadUrl(url)

    /** The names the browser screens and clients use for the same four events. */
    fun onException(e: Exception) = onError(e)
    fun onLoadError(e: Exception) {}
    fun onUrlChanged(url: String?) = onUrlClicked(url)
    fun onUrlClicked(url: String?) = onAdUrl(url)
    fun onAdUrl(url: String?) {}
    fun setTitle(title: String?) {}
    fun loadUrl(url: String?) = onPageLoaded(url)
    fun onPageLoaded(url: String?) {}
}
