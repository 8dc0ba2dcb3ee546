/*
 * Defines the ad error codes 100 through 600 as constants on a source-only annotation that can
 * mark parameters, fields and functions carrying them.
 */
package ad.core

/**
 * Ad 错误码定义
 */
@Retention( value = AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION)
@MustBeDocumented
annotation class ErrorCode {
    companion object ErrorCodes {
        const val CODE_100 = 100
        const val CODE_200 = 200
        const val CODE_300 = 300
        const val CODE_400 = 400
        const val CODE_500 = 500
        const val CODE_600 = 600
    }
}
