/*
 * Shows the weather section. From onCreate it watches the main view model's state and, for each
 * state, loads a section feed keyed by the weather address, or "weather" when there is none.
 * loadSection ignores its key and asks for fresh weather, whose new state then drives the feed
 * load. Without an AppUpdateActivity host, nothing is loaded.
 */
package com.pritefen.section

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.main.MainViewModel
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.AppUpdateActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import address.Address2 as Address

class WeatherSectionFragment @JvmOverloads constructor(
    @LayoutRes layout: Int = R.layout.fragment_section
) : SectionFragment(layout) {

    companion object

    private val mainViewModel: MainViewModel? by lazy {
        (activity as? AppUpdateActivity)?.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeToLocationChange()
    }

    override fun loadSection(key: String) {
        mainViewModel?.loadWeather(requireContext())
    }

    private fun subscribeToLocationChange()  {
        // catch comes after onEach, so an exception thrown while loading a feed is printed and
        // ends the flow instead of propagating.
        mainViewModel?.getState()
            ?.onEach { showWeatherForAddress(it.weatherData?.address) }
            ?.catch { it.printStackTrace() }
            ?.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            ?.launchIn(lifecycleScope)
    }

    private fun showWeatherForAddress(address: Address?) {
        when {
            address != null -> {
                // take(4) keeps at most four characters. For example, locality "Gent" with postal
                // code "90001" gives "weather/Gent/9000".
                val key = "weather/${address.locality}/${address.postalCode.take(4)}"

                viewModel.loadSectionFeed(key)
            }
            else -> viewModel.loadSectionFeed("weather")
        }

    }
}
