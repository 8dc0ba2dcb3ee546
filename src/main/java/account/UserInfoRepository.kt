package account

/** The signed-in user's info under the names the novice guide reads (app.account.UserSessionManager). */
object UserInfoRepository {
    object UserSessionManager {
        val userInfo get() = app.account.UserSessionManager.userInfoFlow
    }
}
