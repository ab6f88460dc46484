/*
 * Pairs a string key for a menu item's label with its click action.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey

data class PodcastEpisodeMenuOption(
    val key: StringKey,
    val onClick: () -> Unit,
)
