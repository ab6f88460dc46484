package consent

import app.privacy.PrivacySdkWrapper

/**
 * The user's consent as the privacy SDK last gave it, for readers outside the app's own screens
 * (the tag manager's variables).
 */
object ConsentManager {
    /** The TCF consent string; null until the privacy SDK has given a consent. */
    fun getConsentString(): String? = PrivacySdkWrapper.consent?.tcString
}
