/*
 * Neither method has a default, so every implementer must handle both close and failure.
 */
package app.adevents

/** Told when the launch ad set through AdSdkHolder.setAdCallback closes or fails. */
interface AdCallback {
    fun onAdClosed()
    fun onAdFailed()
}
