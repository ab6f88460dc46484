/*
 * Registers one preview catalog entry that renders PreviewPodcastEpisodeProgressBar without
 * parameters, listed under "Default Group" with an empty description and isDefaultStyle off.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import previewcatalog.PreviewItem

val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonepisodeDefaultGroupPreviewPodcastEpisodeProgressBar: PreviewItem = PreviewItem(
	id = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode_null_DefaultGroup_PreviewPodcastEpisodeProgressBar_0_null",
	group = "Default Group",
	name = "PreviewPodcastEpisodeProgressBar",
	description = "",
	content = {
		PreviewPodcastEpisodeProgressBar()
	},
	isDefaultStyle = false,
)
