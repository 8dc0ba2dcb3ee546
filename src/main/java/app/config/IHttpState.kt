/*
 * Neither callback carries data; the details of the outcome must come from elsewhere.
 */
package app.config

/** Told how a request ended: success() or fail(). */
interface IHttpState<T> {
    fun success()
    fun fail()
}
