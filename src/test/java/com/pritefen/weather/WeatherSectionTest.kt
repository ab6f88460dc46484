package com.pritefen.weather

import android.content.Intent
import android.net.Uri
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.texts
import com.pritefen.waitFor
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
@Config(application = MainApplication::class, qualifiers = "w360dp-h2000dp-xhdpi")
class WeatherSectionTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun aWeatherLinkOpensTheWeatherSectionWithTheServedWeatherAndForecast() {
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        data.start()
        val app = RuntimeEnvironment.getApplication()
        OnBoardingPreferences(app).setOnboardingComplete(true)
        val link = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://www.newsportal.example/weer"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()

        waitFor { texts(activity.window.decorView).containsAll(listOf("Gent", "Zonnig", "Max 14° / Min 6°", "18/12", "11°", "ZW4")) }
        assertEquals(R.id.section_screen, activity.navController.currentDestination?.id)
    }
}
