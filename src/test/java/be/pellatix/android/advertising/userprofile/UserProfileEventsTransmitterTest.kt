package be.pellatix.android.advertising.userprofile

import android.app.Activity
import app.privacy.PrivacySdkWrapper
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import io.piano.android.cxense.CxenseSdk
import io.piano.android.cxense.model.UserIdentity
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class UserProfileEventsTransmitterTest : WithBoundServices() {
    @get:Rule val data = StandInServer()
    private val cxense = CxenseSdk.getInstance()

    // The pushed events and the consent are kept in memory for the process: this test's are forgotten.
    @After
    fun forgetTheEventsAndTheConsent() {
        cxense.pushedEvents.clear()
        ReflectionHelpers.setStaticField(PrivacySdkWrapper::class.java, "consent", null)
    }

    @Test
    fun theAppsUserProfileSdkSendsTagEventsToCxenseWithTheUserIdsOnlyWithConsent() {
        cxense.pushedEvents.clear()
        // A returning user: the SDK starts from the init config that the last start fetched and cached
        // (the app's start reads the SDK before this start's fetch), which names Cxense.
        val app = RuntimeEnvironment.getApplication()
        val config = """{"initConfig": {"featureFlags": {"cxense": true}, "cxense": {"username": "u", "apiKey": "k"}}}"""
        File(app.filesDir, "userprofile_init_config_7sur7.json").writeText(config)
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        data.root.resolve("consent-api.example/api/consent.json")
            .writeText("""{"hasValidConsent":true,"mobileSdkStorageData":{"dpg-pg-backend-dpg-consent-string":"functional|personalisation"}}""")
        data.start()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The Tag Manager container (not served) runs the tag for the app's events.
        val tag = mapOf<String, Any>("siteId" to "s1", "origin" to "app", "eventType" to "pageview", "section" to "news")

        UserProfileEventsTransmitter().execute(tag)
        assertEquals(0, cxense.pushedEvents.size)

        // The privacy gate, made at the app's start, is made again now that the consent service is served.
        PrivacySdkWrapper.init(app)
        runBlocking { withTimeout(15_000) { PrivacySdkWrapper.refreshConsent(host) } }
        UserProfileEventsTransmitter().execute(tag)
        val event = cxense.pushedEvents.single()
        assertEquals(mapOf("section" to "news"), event.customParameters)
        assertEquals(
            setOf(UserIdentity("pw_id", PrivacySdkWrapper.consent!!.consentId), UserIdentity("CXENSE", cxense.userId)),
            event.identities.toSet(),
        )
    }
}
