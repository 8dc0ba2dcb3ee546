package app.policy

import app.envcheck.AdConfig

/** When splash ads may be shown at all: only once the user has agreed to the privacy policy. */
object SplashPolicy {
    fun isAllowed(): Boolean = AdConfig.isPrivacyAgreed()
}
