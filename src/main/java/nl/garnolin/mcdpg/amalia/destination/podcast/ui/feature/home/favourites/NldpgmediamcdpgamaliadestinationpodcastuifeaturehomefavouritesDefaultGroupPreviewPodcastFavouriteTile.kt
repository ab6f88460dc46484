/*
 * Builds one preview item for PreviewPodcastFavouriteTile for each value that ThemePreviewProvider
 * supplies, and each item renders the tile with its value.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider
import preview.PreviewItem

/**
 * As a top-level val, the list is built once, on first access. The index at the end of each uid
 * keeps the uids distinct.
 */
internal val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomefavouritesDefaultGroupPreviewPodcastFavouriteTile:
        List<PreviewItem> = ThemePreviewProvider().values.iterator().asSequence().mapIndexed { index, param ->
    PreviewItem(
        uid =
            "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites_null_DefaultGroup_PreviewPodcastFavouriteTile_0_null_$index",
        group = "Default Group",
        name = "PreviewPodcastFavouriteTile",
        description = "",
        content = { PreviewPodcastFavouriteTile(param) },
        showBackground = false,
    )
}.toList()
