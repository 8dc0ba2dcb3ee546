/*
 * Defines integer codes for an ad's lifecycle states, from default through shown, hidden,
 * user-closed, auto-destroyed and app-backgrounded, as constants on an annotation that marks where
 * such codes are used.
 */
package ad.core

/**
 * Ad 的各个状态
 */
@Retention( value = AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.CLASS,
        AnnotationTarget.PROPERTY)
@MustBeDocumented
annotation class AdState {
    companion object AdStates {
        const val STATE_0 = 0 //默认状态 0
        const val STATE_1 = 1 //出现 状态1
        const val STATE_2 = 2 // 展示中(可见)状态 2
        const val STATE_3 = 3 // 不在展示的可见区域(不可见)状态 3
        const val STATE_4 = 4 // 用户主动关闭状态 4
        const val STATE_5 = 5 // 内部自动销毁状态 5
        const val STATE_6 = 6 // APP退到后台
    }
}
