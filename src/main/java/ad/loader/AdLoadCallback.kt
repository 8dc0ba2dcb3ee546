package ad.loader

/** A slot request's answer ([AdListener]) under the name two screens use; WithdrawFragment names the failure onError. */
interface AdLoadCallback : AdListener {
    fun onError() {}

    override fun onAdLoadFailed() = onError()
}
