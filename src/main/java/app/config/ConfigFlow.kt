package app.config

import androidx.core.app.proto.Response
import flows.ResponseFlow
import remote.FlowProvider
import request.ApiRequest
import types.TypeInfo

// Creates the flow that sends [request] and decodes its responses as [responseType].
fun createConfigFlow(
    arg1: String, arg2: String,
    type: TypeInfo,
    request: ApiRequest,
    responseType: TypeInfo
) : ResponseFlow<Response.CommonResponse> {

    return FlowProvider.create(request, responseType)
}
