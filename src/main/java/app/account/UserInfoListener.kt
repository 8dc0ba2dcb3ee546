package app.account

import androidx.core.app.proto.GetUinfo

interface UserInfoListener {

    fun onRefresh()

    fun onUserInfo(userInfo: GetUinfo.GetUserInfoResp)

}
