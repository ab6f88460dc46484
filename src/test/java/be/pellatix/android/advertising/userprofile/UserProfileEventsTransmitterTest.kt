package be.pellatix.android.advertising.userprofile

import be.pellatix.advertising.userprofile.UserProfileSDK
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import io.piano.android.cxense.CxenseSdk
import io.piano.android.cxense.model.UserIdentity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserProfileEventsTransmitterTest {
    @Test
    fun tagEventsReachCxenseWithTheUserIdsOnlyWithConsent() {
        val context = RuntimeEnvironment.getApplication()
        val sdk = UserProfileSDK.create(context, listOf(UserProfileConfig.Cxense("u", "k", emptyMap(), emptyMap())), null)
        sdk.idManager.setExternalUserIds(mapOf("pw_id" to "p1"), context)
        val cxense = CxenseSdk.getInstance()
        val transmitter = UserProfileEventsTransmitter(
            be.pellatix.advertising.userprofile.UserProfileEventsTransmitter({ sdk }, cxense),
        )
        val tag = mapOf<String, Any>("siteId" to "s1", "origin" to "app", "eventType" to "pageview", "section" to "news")

        transmitter.execute(tag)
        assertEquals(0, cxense.pushedEvents.size)

        sdk.consentManager.setProvider(object : ConsentReader {
            override val hasConsent = true
        })
        transmitter.execute(tag)
        val event = cxense.pushedEvents.single()
        assertEquals(mapOf("section" to "news"), event.customParameters)
        assertEquals(
            setOf(UserIdentity("pw_id", "p1"), UserIdentity("CXENSE", cxense.userId)),
            event.identities.toSet(),
        )
    }
}
