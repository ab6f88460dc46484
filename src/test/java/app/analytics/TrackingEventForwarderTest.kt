package app.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrackingEventForwarderTest {
    private val events = mutableListOf<Pair<String, Map<String, Any>>>()

    @After
    fun tearDown() = closeAmaliaSdk()

    @Test
    fun mediaSdkEventsReachTheAnalyticsSinksWhileTheOwnerLives() {
        val dispatcher = MCDPGTrackingDispatcher()
        AmaliaKoinContext.instance.start(RuntimeEnvironment.getApplication())
        AmaliaKoinContext.instance.requireKoin("test").loadModules(listOf(module { single { dispatcher } }))
        Analytics2.addSink(object : EventSink {
            override fun logEvent(key: String, map: HashMap<String, Any>) {
                events += key to map
            }

            override fun setUserProperty(key: String, value: String) {}

            override fun clearUserProperty(key: String) {}

            override fun setAnalyticsCollectionEnabled(analyticsCollection: Boolean) {}
        })
        lateinit var lifecycle: LifecycleRegistry
        lifecycle = LifecycleRegistry.createUnsafe(object : LifecycleOwner {
            override val lifecycle: Lifecycle get() = lifecycle
        })
        lifecycle.addObserver(TrackingEventForwarder())
        val event = MCDPGTrackingEvent("podcast_play", "interaction", "podcast", mapOf("podcast_id" to "42"))

        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        dispatcher.dispatch(event)
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        dispatcher.dispatch(event)

        assertEquals(listOf("podcast_play" to mapOf<String, Any>("podcast_id" to "42")), events)
    }
}
