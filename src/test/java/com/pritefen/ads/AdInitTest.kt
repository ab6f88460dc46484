package com.pritefen.ads

import ads.AdViewModel
import adslot.AdSlot
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.idle
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.io.File

/** The ad init of the app's start: the config it fetches from the stand-in builds the ad slots' container. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AdInitTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun theFetchedConfigSwitchesTheSlotsProviderOn() {
        // The served config switches Privivan on; without it every provider is off.
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        data.start()
        val activity = awaitAdInit()
        val ads = AdViewModel()
        ads.loadAd(activity, 1, activity, mapOf("type" to "privivan", "placementCode" to "news_home_1",
            "sizes" to listOf(mapOf("width" to 320.0, "height" to 50.0))))
        idle()

        assertTrue(ads.state.value.ads[1] is AdSlot.Loaded)
    }
}
