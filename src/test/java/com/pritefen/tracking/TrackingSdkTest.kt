package com.pritefen.tracking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import be.pellatix.tracking.SerialisedContextEventsTransmitter
import be.pellatix.tracking.TrackingEventsTransmitter
import be.pellatix.tracking.config.Environment
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.config.Platform
import com.pritefen.waitFor
import common.AppSetIdProvider
import java.io.File
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServer
import sun.misc.Unsafe

@RunWith(RobolectricTestRunner::class)
class TrackingSdkTest {
    @get:Rule val data = StandInServer()

    private val process: LifecycleRegistry = LifecycleRegistry.createUnsafe(object : LifecycleOwner {
        override val lifecycle: Lifecycle get() = process
    })

    @Test
    fun aTagManagerTrackingTagReachesTheSnowplowCollectorOfTheFetchedInitConfig() {
        // The sample's tracking SDK init answer names the collector and switches Snowplow on.
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        data.start()
        val app = RuntimeEnvironment.getApplication()
        // AppSet's client asks for Play services' version in the manifest, which a merged manifest
        // holds and this build's doesn't: the provider is made without its lookup (no app set id).
        val appSetIdProvider = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
            .let { (it.get(null) as Unsafe).allocateInstance(AppSetIdProvider::class.java) as AppSetIdProvider }
        InitConfigHandler(
            app, Platform("7sur7"), Environment.PRODUCTION, apiKey = "", initialisationOptions = emptyList(),
            processLifecycle = process, appSetIdProvider = appSetIdProvider,
        )
        // The config is fetched once the app comes to the foreground.
        process.currentState = Lifecycle.State.STARTED
        waitFor { File(app.filesDir, "tracking_init_config_7sur7.json").isFile }

        TrackingEventsTransmitter().execute(mapOf("category" to "article", "action" to "share", "label" to "a1"))

        val collected = File(data.root, "collector.snowplow.example/com.snowplowanalytics.snowplow/tp2")
        waitFor { collected.isFile }
        val event = JSONArray(collected.readText()).getJSONObject(0).getJSONArray("data").getJSONObject(0)
        assertEquals(listOf("se", "article", "share", "a1", "app", "7sur7-android"), listOf("e", "se_ca", "se_ac", "se_la", "tna", "aid").map(event::getString))
        assertTrue(SerialisedContextEventsTransmitter().getValue(mapOf("page" to "home")).startsWith("page=home&tna=app&aid=7sur7-android"))
    }
}
