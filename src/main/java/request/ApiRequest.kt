/*
 * Collects a url, headers, params, interceptors and an optional body in one mutable object.
 * toRequest turns them into an OkHttp Request, and execute sends it on a per-call copy of the
 * shared client. Where params go is decided only in toRequest. With the POST flag and no explicit
 * body they form the form body; with neither they are appended to the url's query. An explicit
 * body is sent as given, and params then go into neither the body nor the query. The shared cookie
 * jar is attached only for requests marked with withSession.
 */
package request

import com.google.protobuf.MessageLite
import com.google.protobuf.MessageOrBuilder
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * One HTTP request of the app, built step by step and sent on OkHttp when its flow is collected
 * (see [FlowProvider]). Params go into the query of a GET, or into the form of a POST; a body makes it a POST.
 * Relative urls are resolved against [baseUrl].
 */
class ApiRequest private constructor(private val url: String, private var post: Boolean) {

    /**
     * A list rather than a map, so the same header name can be added twice and both copies are
     * sent.
     */
    private val headers = mutableListOf<Pair<String, String>>()
    /**
     * Insertion-ordered, so query and form fields keep the order they were added in. Adding a name
     * again replaces its value in place.
     */
    private val params = linkedMapOf<String, Any?>()
    private val interceptors = mutableListOf<Interceptor>()
    private var body: RequestBody? = null
    private var session = false

    fun addInterceptor(interceptor: Interceptor) = apply { interceptors += interceptor }

    fun header(name: String, value: String) = apply { headers += name to value }
    fun addHeader(name: String, value: String) = header(name, value)

    /** The protobuf [message] as the POST body. */
    fun body(message: MessageOrBuilder) = withBody((message as MessageLite).toByteArray().toRequestBody(PROTOBUF))

    fun withBody(body: RequestBody) = apply {
        this.body = body
        // A body always forces POST, even on a request made by get().
        post = true
    }

    fun addParam(name: String, value: Any?) = apply { params[name] = value }
    fun withParam(name: String, value: Any?) = addParam(name, value)
    fun addAll(values: Map<String, Any?>) = apply { params.putAll(values) }
    fun addParams(values: Map<String, Any?>) = addAll(values)

    /** A form field: the request is sent as a POST form. */
    fun addField(name: String, value: Any?) = apply {
        // Uses the same map as addParam. The only difference is that the POST flag is turned on.
        params[name] = value
        post = true
    }

    /** Keeps the server's cookies between the requests that ask for the session. */
    fun withSession() = apply { session = true }

    /**
     * Returns this same object, not a copy, so changes made through it alter this request.
     */
    fun newBuilder() = this

    fun toRequest(): Request {
        var httpUrl: HttpUrl = if (url.startsWith("http")) url.toHttpUrl() else (baseUrl + url).toHttpUrl()
        val builder = Request.Builder()
        // Headers with an empty name are skipped. The rest are added in order, duplicates
        // included.
        headers.filter { it.first.isNotEmpty() }.forEach { builder.addHeader(it.first, it.second) }
        // Null values are skipped, and the others are sent through toString: 3 becomes "3" and
        // true becomes "true".
        val requestBody = body ?: if (post) FormBody.Builder().apply {
            params.forEach { (k, v) -> if (v != null) add(k, v.toString()) }
        }.build() else null
        // No body means a GET, and the non-null params become query parameters, encoded by OkHttp.
        if (requestBody == null) {
            httpUrl = httpUrl.newBuilder().apply {
                params.forEach { (k, v) -> if (v != null) addQueryParameter(k, v.toString()) }
            }.build()
        }
        return builder.url(httpUrl).apply { if (requestBody != null) post(requestBody) }.build()
    }

    /** Sends the request now (blocking); the caller closes the response. */
    fun execute(): Response {
        // newBuilder shares the base client's connection pool and dispatcher. The added
        // interceptors and the cookie jar affect only this call.
        val client = client.newBuilder().apply {
            interceptors.forEach { addInterceptor(it) }
            if (session) cookieJar(sessionCookies)
        }.build()
        return client.newCall(toRequest()).execute()
    }

    companion object {
        private val PROTOBUF = "application/x-protobuf".toMediaType()

        /** Prefix of relative urls. */
        @JvmStatic var baseUrl: String = ""

        /**
         * Created on first use and shared by every request.
         */
        @JvmStatic val client: OkHttpClient by lazy { OkHttpClient() }

        /**
         * Cookies are held in memory per host and are lost when the process ends.
         */
        private val sessionCookies = object : CookieJar {
            private val cookies = mutableMapOf<String, List<Cookie>>()
            // Both methods lock the jar, because OkHttp can save and load cookies from several
            // threads.
            @Synchronized override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                // A new cookie replaces an old one with the same name, domain and path, and the
                // others are kept. For example, stored a=1 and b=2 plus a reply setting a=3 leaves
                // b=2 and a=3.
                this.cookies[url.host] = (this.cookies[url.host] ?: emptyList()).filter { old ->
                    cookies.none { it.name == old.name && it.domain == old.domain && it.path == old.path }
                } + cookies
            }
            @Synchronized override fun loadForRequest(url: HttpUrl): List<Cookie> = cookies[url.host] ?: emptyList()
        }

        /**
         * All of these factories make a request that starts as a GET. It becomes a POST later
         * through a body or a form field.
         */
        @JvmStatic fun create(url: String) = ApiRequest(url, false)
        @JvmStatic fun get(url: String) = ApiRequest(url, false)
        @JvmStatic fun spec(url: String) = ApiRequest(url, false)
        @JvmStatic fun builder(url: String) = ApiRequest(url, false)
        @JvmStatic fun start(url: String) = ApiRequest(url, false)
        @JvmStatic fun newRequest(url: String) = ApiRequest(url, false)
        /**
         * Starts with the POST flag, so params go into a form even without addField.
         */
        @JvmStatic fun post(url: String) = ApiRequest(url, true)
    }
}

/** The name ApiClient and most callers give the request. */
typealias RequestBuilder = ApiRequest
