/*
 * Maps the device's dark-mode setting to a theme type, so callers can build ThemeData that follows
 * the system.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

@Composable
internal fun getSystemThemeType(): MCDPGPodcastDestinationThemeType {
    val isSystemInDarkTheme = isSystemInDarkTheme()

    return if (isSystemInDarkTheme) MCDPGPodcastDestinationThemeType.Dark else MCDPGPodcastDestinationThemeType.Light
}
