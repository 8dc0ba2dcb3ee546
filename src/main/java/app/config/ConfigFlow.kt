package app.config

import request.ApiRequest
import request.FlowProvider
import request.ResponseFlow
import request.TypeInfo

// Creates the flow that sends [request] and decodes its responses as [responseType].
fun <T> createConfigFlow(
    arg1: String, arg2: String,
    type: TypeInfo<T>,
    request: ApiRequest,
    responseType: TypeInfo<T>
) : ResponseFlow<T> {

    return FlowProvider.create(request, responseType)
}

// The same flow, its reply type named by the call.
inline fun <reified T> ApiRequest.createConfigFlow(): ResponseFlow<T> = FlowProvider.create(this, TypeInfo(T::class.java))

/** The name PoiSearchViewModel creates the flow by. */
object ConfigFlows {
    fun <T> createConfigFlow(arg1: String, arg2: String, type: TypeInfo<T>, request: ApiRequest, responseType: TypeInfo<T>) =
        app.config.createConfigFlow(arg1, arg2, type, request, responseType)
}
