package request

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** A map as the POST body, sent as one JSON object (TicketViewModel2's flight query). */
fun ApiRequest.withBody(values: Map<String, Any?>) =
    withBody(JSONObject(values).toString().toRequestBody("application/json; charset=utf-8".toMediaType()))

/** A query parameter of a GET (TicketViewModel2's train query). */
fun ApiRequest.addQuery(name: String, value: Any?) = addParam(name, value)
