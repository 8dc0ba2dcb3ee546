/*
 * Delegates to pinyin4j; a character with several readings yields several array entries.
 */
package hanzi

import net.sourceforge.pinyin4j.PinyinHelper

/** Pinyin readings of one Chinese character (pinyin4j's table), or null when it has none. */
object PinyinTable {
    @JvmStatic
    fun getPinyins(c: Char): Array<String>? = PinyinHelper.toHanyuPinyinStringArray(c)
}
