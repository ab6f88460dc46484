package com.pritefen.tracking

import android.app.Activity
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import be.pellatix.tracking.SerialisedContextEventsTransmitter
import be.pellatix.tracking.TrackingEventsTransmitter
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.waitFor
import java.io.File
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class TrackingSdkTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun theAppStartsTheTrackingSdkAndATagManagerTrackingTagReachesTheCollectorOfItsFetchedConfig() {
        // The sample's tracking SDK init answer names the collector and switches Snowplow on.
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        data.start()
        val app = RuntimeEnvironment.getApplication()
        // The app's start (MainApplication) started the SDK; it fetches its config once the app is in
        // the foreground (the startup provider, which a device starts, tracks that).
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.buildActivity(Activity::class.java).setup()
        waitFor { File(app.filesDir, "tracking_init_config_7sur7.json").isFile }

        // The Tag Manager container (not served) runs the tag for the app's events.
        TrackingEventsTransmitter().execute(mapOf("category" to "article", "action" to "share", "label" to "a1"))

        val collected = File(data.root, "collector.snowplow.example/com.snowplowanalytics.snowplow/tp2")
        waitFor { collected.isFile }
        val event = JSONArray(collected.readText()).getJSONObject(0).getJSONArray("data").getJSONObject(0)
        assertEquals(listOf("se", "article", "share", "a1", "app", "7sur7-android"), listOf("e", "se_ca", "se_ac", "se_la", "tna", "aid").map(event::getString))
        assertTrue(SerialisedContextEventsTransmitter().getValue(mapOf("page" to "home")).startsWith("page=home&tna=app&aid=7sur7-android"))
    }
}
