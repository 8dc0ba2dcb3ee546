/*
 * Receives the outcome of a user-info lookup: not logged in, or the response.
 */
package app.account

import androidx.core.app.proto.GetUinfo

interface UserInfoListener {

    fun onNotLoggedIn()

    fun onUserInfoReceived(userInfo: GetUinfo.GetUserInfoResp)

}
