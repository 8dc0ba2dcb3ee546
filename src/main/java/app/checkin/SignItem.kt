/*
 * Holds one sign-in entry; the adapter changes its state in place.
 */
package app.checkin

data class SignItem(
    var index: Int,
    var day: String,
    /** 状态：0、1、2，决定按钮的显示方式 */
    var state: Int,
)
