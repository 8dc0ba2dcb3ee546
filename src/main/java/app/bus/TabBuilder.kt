/*
 * Turns a list of function-name strings into TabInfo entries for the tab bar. toItems sends each
 * name through five lookups: title text, normal icon, selected icon, fragment and badge mode. Each
 * lookup is a when on the same decoded names, so the order of the output matches the order of the
 * input. Names no branch matches get 0 for the resource ids, a MainMenuFragment panel and the
 * NORMAL badge.
 */
package app.bus

import androidx.viewbinding.ViewBinding
import app.config.BaseBindingFragment
import app.text2.StringDecoder as Strings
import neo.android.ctscroge.tjb.R
import tabdata.TabBadge as TabMode

object TabBuilder {

    /**
     * Builds one TabInfo per input name, keeping order and any duplicates; each call creates new
     * fragment instances through createPanel.
     */
    fun toItems(functionCodeList: List<String>): List<TabInfo>{
        return functionCodeList.map {
            TabInfo(
                functionName = it,
                tabTextResId = titleRes(it),
                tabNormalIconResId = iconRes(it),
                tabSelectedIconResId = selectedIconRes(it),
                tabFragment = createPanel(it),
                tabAdorn = modeOf(it)
            )
        }
    }

    /**
     * Drawable for the unselected state; an unmatched name yields 0, not a valid resource id.
     */
    fun iconRes(functionName: String) = when (functionName) {
        Strings.StringDecoder.decode("", "") -> R.drawable.BooBo2201oo
        Strings.StringDecoder.decode("", "") -> R.drawable.BwB3w681www
        Strings.StringDecoder.decode("", "") -> R.drawable.C0vvvv643Cv
        Strings.StringDecoder.decode("", "") -> R.drawable.Bwwww0760wB
        else -> 0
    }

    /**
     * Drawable for the selected state, with the same names and the same 0 fallback as iconRes.
     */
    fun selectedIconRes(functionName: String) = when (functionName) {
        Strings.StringDecoder.decode("", "") -> R.drawable.Bss0ss94Bs
        Strings.StringDecoder.decode("", "") -> R.drawable.BwB7ww911ww
        Strings.StringDecoder.decode("", "") -> R.drawable.C1320uuuCuu
        Strings.StringDecoder.decode("", "") -> R.drawable.C0110Cnnnnn
        else -> 0
    }

    /**
     * String resource for the tab label; 0 when the name matches no branch.
     */
    fun titleRes(functionName: String) = when (functionName) {
        Strings.StringDecoder.decode("", "") -> R.string.Att11ttt3A
        Strings.StringDecoder.decode("", "") -> R.string.Av912v0vvvA
        Strings.StringDecoder.decode("", "") -> R.string.B383sBs8sss
        Strings.StringDecoder.decode("", "") -> R.string.B3143oooBoo
        else -> 0
    }

    /**
     * The when has only an else branch, so every name maps to NORMAL.
     */
    fun modeOf(functionName: String): TabMode = when (functionName) {
        else -> TabMode.NORMAL
    }

    /**
     * Returns a new fragment on each call; unmatched names get a MainMenuFragment, the same as the
     * first branch.
     */
    fun createPanel(functionName: String): BaseBindingFragment<out ViewBinding> = when (functionName) {
        Strings.StringDecoder.decode("", "") -> MainMenuFragment()
        Strings.StringDecoder.decode("", "") -> BusSearchFragment()
        Strings.StringDecoder.decode("", "") -> HelpMenuFragment()
        Strings.StringDecoder.decode("", "") -> LocationPermissionFragment()
        else -> MainMenuFragment()
    }
}
