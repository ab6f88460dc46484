package com.pritefen.bralavio

import android.content.Intent
import android.net.Uri
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.startEachStarted
import com.pritefen.texts
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class NewsTipLinkTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun theTipLinkOpensTheNewsTipFormWhereTheServedConfigTurnsItOn() {
        File("src/test/resources/server-data").copyRecursively(data.root)
        data.start()
        val app = RuntimeEnvironment.getApplication()
        OnBoardingPreferences(app).setOnboardingComplete(true)
        val link = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("https://www.newsportal.example/detail/tip-de-redactie"))
        Robolectric.buildActivity(MainActivity::class.java, link).setup()

        val started = startEachStarted { activities -> activities.any { "Send tip" in texts(it.window.decorView) } }
        assertEquals(listOf(BralaVioActivity::class.java), started.map { it.get().javaClass })
    }
}
