/*
 * Builds SpannableStrings that colour given substrings of a description, returning plain
 * uncoloured text when there is nothing to match.
 */
package app.permission

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

object KeywordHighlighter {
    fun highlightKeyword(desc: String, key: String, textColor: Int): SpannableString {
        // Needed because contains("") is true for any text.
        if (TextUtils.isEmpty(key)) return SpannableString(desc)
        if (!desc.contains(key)) return SpannableString(desc)

        val spannable = SpannableString(desc)
        // indexOf finds only the first occurrence. For desc "a-b-a" and key "a", only index 0 up
        // to 1 is coloured.
        spannable.setSpan(ForegroundColorSpan(textColor), spannable.indexOf(key), spannable.indexOf(key) + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    fun highlightKeywords(desc: String, keys: List<String>?, textColor: Int): SpannableString {
        if (keys == null) return SpannableString(desc)

        val spannable = SpannableString(desc)
        // Each matching key adds its own span at its first occurrence, so overlapping keys give
        // stacked spans.
        for (str in keys) {
            if (!desc.contains(str)) continue
            spannable.setSpan(ForegroundColorSpan(textColor), spannable.indexOf(str), spannable.indexOf(str) + str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
