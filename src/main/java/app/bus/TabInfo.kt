package app.bus

import app.config.BaseBindingFragment
import tabdata.TabBadge as TabAdorn

/**
 * Tab封装数据
 */
data class TabInfo(
    /** 功能 */
    val functionName: String,
    /** Tab文本 */
    val tabTextResId: Int,
    /** 未选中Tab图标 */
    val tabNormalIconResId: Int,
    /** 选中Tab图标 */
    val tabSelectedIconResId: Int,
    /** Fragment */
    val tabFragment: BaseBindingFragment<*>,
    /** Tab角标 */
    var tabAdorn: TabAdorn
)
