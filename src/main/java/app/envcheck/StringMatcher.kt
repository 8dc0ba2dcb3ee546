/*
 * Tests two addresses against two decoded prefixes and returns true if either one matches; the
 * second test runs only when the first fails.
 */
package app.envcheck

import app.text2.StringDecoder

/**
 * Whether a page address starts with one of two hidden prefixes; each prefix comes as its pair of hidden strings,
 * then the address it is tested on (the trailing flag, mask and marker are those of Kotlin's startsWith default).
 */
object StringMatcher {
    @JvmStatic
    fun matches(
        prefix: String, prefixKey: String, url: String,
        otherPrefix: String, otherPrefixKey: String, otherUrl: String,
        ignoreCase: Boolean, mask: Int, marker: Any?
    ): Boolean =
        url.startsWith(StringDecoder.decode(prefix, prefixKey), ignoreCase) ||
            otherUrl.startsWith(StringDecoder.decode(otherPrefix, otherPrefixKey), ignoreCase)
}
