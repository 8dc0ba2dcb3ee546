package app.text2

import app.conduct.PrivacyConfig

/** The privacy settings the app hands the ad core: the defaults (no device ids, no location). */
class ActivityGetter : PrivacyConfig()
