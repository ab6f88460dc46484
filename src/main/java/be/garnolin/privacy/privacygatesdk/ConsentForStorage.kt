/*
 * Holds a consent flag plus the key-value data to store on the device. It is built either from a
 * FetchConsentResponse or as a fixed minimal consent, which is what ConsentCache writes when no
 * record exists yet.
 */
package be.garnolin.privacy.privacygatesdk

import be.garnolin.privacy.privacygatesdk.client.consent.FetchConsentResponse

data class ConsentForStorage(
    val hasValidConsent: Boolean,
    val mobileStorageData: Map<String, Any>?
) {
    /**
     * Copies the response's validity flag and its mobileSdkStorageData map unchanged.
     */
    constructor(consentResponse: FetchConsentResponse) : this(
        consentResponse.hasValidConsent,
        consentResponse.mobileSdkStorageData
    )

    companion object {
        // The TC string is written under both the IABTCF_TCString key and the
        // dpg-pg-backend-tc-string key, so a caller-supplied string keeps the two in step.
        fun createMinimalConsent(
            minimalTcString: String = "CP6ywkAP6ywkAGbABAENAQEgAAAAAAAAAAIgAAAAAAAA.YAAAAAAAAAAA"
        ): ConsentForStorage {
            // Most purpose, vendor and publisher fields are empty strings. The consent string
            // grants only functional and analytics, matching the two true entries in the
            // tracking-consents JSON, which ConsentProviderImpl.getTrackingConsents can decode as
            // a map of String to Boolean.
            val mobileStorageData: Map<String, Any> = mapOf(
                "IABTCF_VendorConsents" to "0",
                "IABTCF_PurposeOneTreatment" to 0,
                "IABTCF_PublisherCC" to "NL",
                "IABTCF_PublisherConsent" to "",
                "IABTCF_gdprApplies" to 1,
                "IABTCF_SpecialFeaturesOptIns" to "",
                "IABTCF_VendorLegitimateInterests" to "",
                "IABTCF_PublisherLegitimateInterests" to "",
                "IABTCF_PublisherCustomPurposesConsents" to "",
                "IABTCF_TCString" to minimalTcString,
                "IABTCF_UseNonStandardTexts" to 0,
                "IABTCF_PolicyVersion" to 4,
                "IABTCF_AddtlConsent" to "1~",
                "IABTCF_PurposeConsents" to "",
                "IABTCF_PurposeLegitimateInterests" to "",
                "IABTCF_PublisherCustomPurposesLegitimateInterests" to "",
                "IABTCF_CmpSdkID" to 411,
                "IABTCF_CmpSdkVersion" to 1,
                "dpg-pg-backend-tc-string" to minimalTcString,
                "dpg-pg-backend-dpg-consent-string" to "functional|analytics",
                "dpg-pg-backend-tracking-consents" to "{\n" +
                    "  \"advertising1\": false,\n" +
                    "  \"advertising2\": false,\n" +
                    "  \"advertising3\": false,\n" +
                    "  \"advertising4\": false,\n" +
                    "  \"advertising7\": false,\n" +
                    "  \"advertising9\": false,\n" +
                    "  \"advertising10\": false,\n" +
                    "  \"marketing\": false,\n" +
                    "  \"functional\": true,\n" +
                    "  \"deviceLocation\": false,\n" +
                    "  \"analytics\": true,\n" +
                    "  \"personalisation\": false,\n" +
                    "  \"socialMedia\": false,\n" +
                    "  \"targetedAdvertising\": false,\n" +
                    "  \"nonPersonalisedAds\": false\n" +
                    "}"
            )
            // Marked valid even though almost every purpose in the tracking consents is false.
            return ConsentForStorage(
                hasValidConsent = true,
                mobileStorageData = mobileStorageData
            )
        }
    }
}
