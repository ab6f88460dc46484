/*
 * Answers Consent queries by reading string values from the app's default SharedPreferences,
 * except the consent id, which comes from ConsentIdResolver. Missing values read as empty strings,
 * so every query returns a non-null result.
 */
package be.garnolin.privacy.privacygatesdk

import android.content.Context
import androidx.preference.PreferenceManager
import kotlinx.serialization.json.Json

class ConsentProviderImpl(
    context: Context,
    private val consentIdResolver: ConsentIdResolver
) : Consent {
    private val preferenceManager = PreferenceManager.getDefaultSharedPreferences(context)

    companion object {
        private const val TC_STRING_PREFERENCE_KEY = "dpg-pg-backend-tc-string"
        private const val DPG_CONSENT_STRING_PREFERENCE_KEY = "dpg-pg-backend-dpg-consent-string"
        private const val CUSTOM_PERMISSIONS_STRING_PREFERENCE_KEY = "dpg-pg-backend-custom-permissions"
        private const val TRACKING_CONSENTS_PREFERENCE_KEY = "dpg-pg-backend-tracking-consents"
        private const val DPG_ADVERTISING_CONSENT_STRING_PREFERENCE_KEY = "dpg-pg-backend-dpg-advertising-consent-string"
    }

    override fun getConsentId() : String {
        return consentIdResolver.consentId
    }

    override fun getDpgAdvertisingConsentString(): String {
        return preferenceManager.getString(DPG_ADVERTISING_CONSENT_STRING_PREFERENCE_KEY, "") ?: ""
    }

    override fun getDpgConsentString(): String {
        return preferenceManager.getString(
                DPG_CONSENT_STRING_PREFERENCE_KEY, ""
        ) ?: ""
    }

    override fun getTcString(): String {
        return preferenceManager.getString(TC_STRING_PREFERENCE_KEY, "") ?: ""
    }

    override fun getTrackingConsents(): Map<String, Boolean> {
        // A missing key decodes "{}" to an empty map; malformed or non-boolean JSON is caught and
        // also yields an empty map.
        val dpgTrackingConsentsString = preferenceManager.getString(TRACKING_CONSENTS_PREFERENCE_KEY, "{}") ?: ""
        return try {
            Json.decodeFromString<Map<String, Boolean>>(dpgTrackingConsentsString)
        } catch (e: Exception) {
            hashMapOf()
        }
    }

    override fun hasCustomPermission(permission: String): Boolean {
        val dpgCustomPermissions = preferenceManager.getString(CUSTOM_PERMISSIONS_STRING_PREFERENCE_KEY, "") ?: ""

        // This is a plain substring test: a stored value "ads,video" makes
        // hasCustomPermission("ads") and hasCustomPermission("vid") both true.
        return dpgCustomPermissions.contains(permission)
    }

    override fun isCustomPurposeAllowed(purpose: String): Boolean {
        // This is a substring test on the consent string: with "functional|analytics", both
        // "analytics" and "func" return true, and an empty purpose always does.
        return this.getDpgConsentString().contains(purpose)
    }
}
