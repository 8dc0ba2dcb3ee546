/*
 * Treats a record as VIP when its type is neither 0 nor USER_TYPE_NONE and its expiry is still
 * ahead.
 */
package app.account

import androidx.core.app.proto.UserVipInfo.UserVipInfoResp
import app.time.TimeSync

fun UserVipInfoResp?.isVip(): Boolean {
    if (this == null) return false
    return this.userType != VipManager.USER_TYPE_NONE && this.userType != 0 && this.expireTime > TimeSync.elapsedSinceBase() / 1000
}
