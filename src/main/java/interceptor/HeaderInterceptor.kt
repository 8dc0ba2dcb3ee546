/*
 * Copies each request and sets every given header with header(), which replaces any value of that
 * name already present, before passing it on.
 */
package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Adds [headers] (none when null) to every request it sees. */
class HeaderInterceptor(private val headers: Map<String, String>?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        headers?.forEach { (name, value) -> request.header(name, value) }
        return chain.proceed(request.build())
    }
}
