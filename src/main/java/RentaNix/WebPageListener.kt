package RentaNix

interface WebPageListener {
    fun onError(e: Exception)
    fun onPageStarted(url: String?)
    fun onTitleReceived(title: String?)
    fun onPageFinished(url: String?)
}
