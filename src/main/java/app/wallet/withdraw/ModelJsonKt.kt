/*
 * Converts between JSON text and Post and Author objects with org.json, using key names from
 * StringDecoder.decode. parsePost reads two fields and passes the nested object's text to
 * parseAuthor; postToJson mirrors this by nesting authorToJson output.
 */
package app.wallet.withdraw

import app.text2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

fun parsePost(json:String?):Post?{
    var postObject:Post? = null
    try {
        // A null input becomes empty text, which JSONObject rejects with JSONException, so null is
        // returned.
        val jsonSring = if (json === null) "" else json
        val postJsonObject = JSONObject(jsonSring)
        postObject = Post(
             code = postJsonObject.optInt(StringDecoder.decode("",""))
            ,msg = postJsonObject.optString(StringDecoder.decode("",""))
            ,data = parseAuthor(
                postJsonObject.optJSONObject(StringDecoder.decode("",""))?.toString()
            )
        )
    }catch (e:JSONException){
        // malformed JSON yields null
    }
    return postObject
}
fun parseAuthor(json:String?):Author?{
    var authorObject:Author? = null
    try {
        val jsonString = if (json === null) "" else json
        val authorJsonObject = JSONObject(jsonString)
        authorObject = Author(
             content = authorJsonObject.optString(StringDecoder.decode("",""))
        )
    }catch (e:JSONException){
        // malformed JSON yields null
    }
    return authorObject
}
fun Author.authorToJson() = JSONObject().apply {
    //keyName:String, value:Any?
    put(StringDecoder.decode("","")
      ,content)
}
fun Post.postToJson() = JSONObject().apply {
    put(StringDecoder.decode("","")
      ,code)
    put(StringDecoder.decode("","")
      ,msg)
    put(StringDecoder.decode("","")
      ,data?.authorToJson())
}
