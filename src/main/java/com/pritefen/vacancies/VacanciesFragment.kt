/*
 * Reports this webview screen to analytics as a page view with a fixed section type, screen name,
 * navigation path and world.
 */
package com.pritefen.vacancies

import app.analytics.Analytics2
import com.pritefen.webview.WebviewFragment

class VacanciesFragment : WebviewFragment() {

    override fun trackScreenInfo() {
        // page_category is sent as an empty string rather than being left out of the map.
        val parameters = hashMapOf<String, Any>(
            "page_type" to "section",
            "page_screen_name" to "Vacatures",
            "page_navpath" to "|Vacatures|",
            "page_world_identifier" to "Nieuws",
            "page_category" to ""
        )

        Analytics2.trackPage(parameters, requireContext())
    }
}
