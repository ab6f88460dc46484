package be.pellatix.advertising.userprofile

import be.pellatix.advertising.cxense.CxensePerformanceEventBuilderFactory
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import io.piano.android.cxense.CxenseSdk

/**
 * Sends a tag's event, with the user's ids, to Cxense as a performance event: siteId, origin and
 * eventType name the event, the other parameters go along as custom parameters. Nothing is sent
 * before the SDK is set up, without consent, or when one of the three is missing.
 */
class UserProfileEventsTransmitter(
    // Null until UserProfileHandler has made the InitConfigHandler.
    private val userProfileSDK: () -> UserProfileSDK? = {
        try {
            InitConfigHandler.INSTANCE.userProfileSDK
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
    },
    private val cxenseSdk: CxenseSdk = CxenseSdk.getInstance(),
) {
    fun execute(parameters: Map<String, Any>) {
        val sdk = userProfileSDK() ?: return
        if (!sdk.consentManager.hasConsent) return
        val siteId = parameters[SITE_ID]?.toString() ?: return
        val origin = parameters[ORIGIN]?.toString() ?: return
        val eventType = parameters[EVENT_TYPE]?.toString() ?: return
        // The identities are keyed by id, with the id's type as value.
        val identities = sdk.idManager.getUserIds().entries.associate { (type, id) -> id to type }
        val builder = CxensePerformanceEventBuilderFactory.create(identities, siteId, origin, eventType)
        parameters.filterKeys { it !in listOf(SITE_ID, ORIGIN, EVENT_TYPE) }
            .forEach { (key, value) -> builder.addCustomParameter(key, value.toString()) }
        cxenseSdk.pushEvents(builder.build())
    }

    private companion object {
        const val SITE_ID = "siteId"
        const val ORIGIN = "origin"
        const val EVENT_TYPE = "eventType"
    }
}
