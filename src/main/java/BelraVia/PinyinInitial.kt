package BelraVia

import hanzi.PinyinTable
import app.text2.StringDecoder

object PinyinInitial {
// Upper-cased first letter of the first pinyin reading of the first character
@JvmStatic
fun firstPinyinLetter(chinese: String): String {
    val pinyin = PinyinTable.getPinyins(chinese[0])

    return pinyin?.get(0)
        ?.get(0)
        ?.toString()
        ?.uppercase()
        ?: StringDecoder.decode("", "")
}
}
