/*
 * Holds the details of one failed mediated ad load and renders them as a single line of text.
 */
package ad.model

import app.text2.StringDecoder

/**
 * 聚合广告的错误模型。
 */
data class AdLoadError(
    val mediationRit: String?,
    val adnName: String?,
    val adType: String?,
    val errCode: Int?,
    val errMsg: String?,
) {
    override fun toString(): String = buildString {
        // Each field follows a decoded or literal separator; a null field is appended as the text
        // null, and the output always ends with a closing parenthesis.
        append(StringDecoder.decode("", ""))
            .append(mediationRit)
            .append("")
            .append("")
            .append(adnName)
            .append("")
            .append("")
            .append(adType)
            .append("")
            .append("")
            .append(errCode)
            .append(StringDecoder.decode("", ""))
            .append(errMsg)
            .append(')')
    }
}
