/*
 * Wraps an ApiRequest in a cold flow that sends it and emits one parsed value each time it is
 * collected.
 */
package request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Only a second name for Flow: a ResponseFlow is an ordinary Flow.
 */
typealias ResponseFlow<T> = Flow<T>

/** Turns a request into a cold flow: collecting it sends the request on the IO threads and emits the parsed reply. */
object FlowProvider {
    @JvmStatic
    fun <T> create(request: ApiRequest, type: TypeInfo<T>): ResponseFlow<T> = flow {
        // use closes the response after parsing, even when parse throws. An HTTP error or a parse
        // failure reaches the collector as an exception.
        emit(request.execute().use { type.parse(it) })
    }.flowOn(Dispatchers.IO)

    @JvmStatic fun <T> requestFlow(request: ApiRequest, type: TypeInfo<T>) = create(request, type)
    @JvmStatic fun <T> toFlow(request: ApiRequest, type: TypeInfo<T>) = create(request, type)
    @JvmStatic fun <T> toFlow(tag: String, name: String, type: TypeInfo<T>, request: ApiRequest, responseType: TypeInfo<T>) =
        create(request, responseType)
}

/** The request's reply flow, read as [type]. */
fun <T> ApiRequest.toFlow(type: TypeInfo<T>): ResponseFlow<T> = FlowProvider.create(this, type)
