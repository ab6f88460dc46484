/*
 * Defines the two theme variants, and ThemeProvider maps each one to a colour set.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

enum class MCDPGPodcastDestinationThemeType {
    Light,
    Dark,
}
