/*
 * Builds one preview catalog entry per value from ThemePreviewProvider, each rendering
 * PreviewPodcastEpisodeTile with that value.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider
import previewcatalog.PreviewItem

/**
 * The index suffix keeps ids distinct, e.g. the third value's id ends in _null_2; toList
 * materialises the sequence once at initialisation.
 */
val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonepisodeDefaultGroupPreviewPodcastEpisodeTile: List<PreviewItem> = ThemePreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
	PreviewItem(
		id = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode_null_DefaultGroup_PreviewPodcastEpisodeTile_0_null_$index",
		group = "Default Group",
		name = "PreviewPodcastEpisodeTile",
		description = "",
		content = {
			PreviewPodcastEpisodeTile(previewParam)
		},
		isDefaultStyle = false,
	)
}.toList()
