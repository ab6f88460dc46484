package com.pritefen.bralavio

import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.dynamicconfig.DynamicConfigUtils
import com.pritefen.openLink
import com.pritefen.startEachStarted
import com.pritefen.texts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class NewsTipLinkTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun theTipLinkOpensTheNewsTipFormWhereTheServedConfigTurnsItOn() {
        // A returning user: an earlier start fetched the served config, whose flag turns the form on, and kept it
        // (on a first start the link's routing and the config's fetch run side by side).
        data.openLink("https://www.newsportal.example/detail/tip-de-redactie") {
            DynamicConfigUtils.initDynamicConfig(it.resolve("config.service.example/config/app/prod/android.json").readText())
        }

        val started = startEachStarted { activities -> activities.any { "Send tip" in texts(it.window.decorView) } }
        assertEquals(listOf(BralaVioActivity::class.java), started.map { it.get().javaClass })
    }
}
