/*
 * Declares one reporting method per event kind, each taking an action string and an optional map
 * of extra parameters, leaving delivery to the implementing class.
 */
package analytics

interface ActionSender {
    /**
     * customParams defaults to null, so calls that omit it pass null, and implementations must
     * handle a null map as well as an empty one.
     */
    fun sendDisplay(action: String, customParams: Map<String, Any>? = null)
    fun sendClick(action: String, customParams: Map<String, Any>? = null)
    fun sendClose(action: String, customParams: Map<String, Any>? = null)
    fun sendSkip(action: String, customParams: Map<String, Any>? = null)
    fun sendPause(action: String, customParams: Map<String, Any>? = null)
    fun sendResume(action: String, customParams: Map<String, Any>? = null)
    fun sendReplay(action: String, customParams: Map<String, Any>? = null)
    fun sendLoad(action: String, customParams: Map<String, Any>? = null)
    fun sendError(action: String, customParams: Map<String, Any>? = null)
    fun sendStart(action: String, customParams: Map<String, Any>? = null)
    fun sendProgress(action: String, customParams: Map<String, Any>? = null)
    fun sendImpression(action: String, customParams: Map<String, Any>? = null)
    fun sendComplete(action: String, customParams: Map<String, Any>? = null)
}
