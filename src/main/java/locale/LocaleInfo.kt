/*
 * Reads the default locale on each call, giving codes such as en.
 */
package locale

import java.util.Locale

/** The device's language, as the requests send it. */
object LocaleInfo {
    fun lang(): String = Locale.getDefault().language
}
