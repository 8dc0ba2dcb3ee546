/*
 * Generic result callback: a list of loaded items on success, or an error code with optional
 * message.
 */
package express.ad

interface LoadCallback<T> {
    fun onSuccess(data: List<T>)

    fun onError(errorCode: Int, errorMessage: String?)
}
