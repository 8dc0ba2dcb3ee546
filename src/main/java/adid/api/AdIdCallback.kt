/*
 * No default bodies, so implementers handle both; a success may carry a null id.
 */
package adid.api

/** Receives the advertising id an [AdIdProvider] fetched, or why it could not. */
interface AdIdCallback {
    fun onSuccess(id: String?)

    fun onError(e: AdIdException)
}
