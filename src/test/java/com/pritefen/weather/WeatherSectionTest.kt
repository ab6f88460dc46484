/*
 * Checks that a weather link opens the section screen and shows the served weather, with the city,
 * the conditions, the day's range and the forecast values.
 */
package com.pritefen.weather

import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.openLink
import com.pritefen.texts
import com.pritefen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h2000dp-xhdpi")
class WeatherSectionTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun aWeatherLinkOpensTheWeatherSectionWithTheServedWeatherAndForecast() {
        val activity = data.openLink("https://www.newsportal.example/weer").get()

        // The wait ends once all six strings appear anywhere in the window's texts, in any order.
        waitFor { texts(activity.window.decorView).containsAll(listOf("Gent", "Zonnig", "Max 14° / Min 6°", "18/12", "11°", "ZW4")) }
        // The weather link lands on the generic section screen, not on a screen of its own.
        assertEquals(R.id.section_screen, activity.navController.currentDestination?.id)
    }
}
