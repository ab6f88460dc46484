/*
 * Runs InitConfigHandler twice over the same application context. The first handler's fetch
 * supplies a config and leaves it cached. The second handler's fetch yields nothing, so it must
 * start from that cache. The test then checks the second handler's user-profile SDK: ID updates
 * reach onEvent, and once a consenting reader is set, the enabled Cxense provider adds its ID and
 * its site-group segments.
 */
package be.pellatix.advertising.userprofile.config

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InitConfigHandlerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * createUnsafe skips the registry's main-thread checks, and the owner hands back this same
     * registry through the test's field. Nothing here moves its state.
     */
    private val lifecycle: Lifecycle = LifecycleRegistry.createUnsafe(object : LifecycleOwner {
        override val lifecycle: Lifecycle get() = this@InitConfigHandlerTest.lifecycle
    })

    /**
     * The connection-manager lambda ignores its three arguments and returns fetched, so passing
     * null makes the fetch fail. Each handler gets its own Job-backed scope.
     */
    private fun handler(fetched: InitConfigModel?, onEvent: (UserProfileSdkEvent) -> Unit = {}) = InitConfigHandler(
        context,
        Platform("7sur7"),
        Environment.ACCEPTANCE,
        onEvent,
        emptyList(),
        initConfigConnectionManager = { _, _, _ -> fetched },
        scope = CoroutineScope(Job()),
        processLifecycle = lifecycle,
    )

    @Test
    fun fetchedConfigIsCachedAndStartsTheEnabledProviders() {
        val config = InitConfig(
            featureFlags = mapOf("cxense" to true),
            cxense = InitConfig.Cxense("user", "key", listOf(InitConfig.SiteGroup("news", listOf("1")))),
        )
        // This handler exists only to fetch and cache the config; the second handler reads the
        // file it leaves under the shared context.
        runBlocking { handler(InitConfigModel(config)).fetchConfig {} }

        // A later start whose fetch fails falls back to the cached config.
        val events = mutableListOf<UserProfileSdkEvent>()
        val sdk = handler(null, events::add).also { runBlocking { it.fetchConfig {} } }.userProfileSDK
        sdk.idManager.setExternalUserIds(mapOf("pw_id" to "p1"), context)
        // Exactly one UserIdsUpdated event with the given map reaches the callback, so the ID
        // change is reported once.
        assertEquals(listOf(UserProfileSdkEvent.UserIdsUpdated(mapOf("pw_id" to "p1"))), events)

        sdk.consentManager.setProvider(object : ConsentReader {
            override val hasConsent = true
        })
        // After a reader reports consent, the IDs hold the external pw_id plus CXENSE, which comes
        // from the provider that the cached feature flag turned on.
        assertEquals(setOf("pw_id", "CXENSE"), sdk.idManager.getUserIds().keys)
        // One entry per configured site group: "news" maps to an empty set because no segments
        // have been loaded.
        assertEquals(mapOf("news" to emptySet<String>()), sdk.userSegmentsManager.segments())
    }
}
