/*
 * Reports the Cxense user id only while consent is given, and copies the current consent state
 * into the Cxense SDK's consent settings whenever a change is signalled. External user ids handed
 * in are ignored.
 */
package be.pellatix.advertising.cxense

import android.content.Context
import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import io.piano.android.cxense.CxenseSdk

internal class CxenseIdManager(
    private val cxenseSdk: CxenseSdk,
    private val consentReader: ConsentReader
) : IdManager, ConsentChangeListener {
    override fun setExternalUserIds(
        externalUserIds: Map<String, String>,
        context: Context
    ) {
        /* no-op */
    }

    /**
     * Without consent this returns an empty map; with consent it returns one entry keyed by the
     * CXENSE type's string form.
     */
    override fun getUserIds(): Map<String, String> =
        if (consentReader.hasConsent) {
            mapOf(UserProfileIdType.CXENSE.toString() to cxenseSdk.userId)
        } else {
            emptyMap()
        }

    /**
     * All five SDK consent flags take the value of hasConsent, so consent must already be updated
     * before this runs.
     */
    override fun onChange() {
        val consentSettings = cxenseSdk.configuration.consentSettings
        consentSettings.consentRequired(consentReader.hasConsent)
        consentSettings.pvAllowed(consentReader.hasConsent)
        consentSettings.segmentAllowed(consentReader.hasConsent)
        consentSettings.adAllowed(consentReader.hasConsent)
        consentSettings.recsAllowed(consentReader.hasConsent)
    }
}
