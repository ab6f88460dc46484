/*
 * Builds one preview entry per theme from ThemePreviewProvider, and each entry renders
 * PreviewPodcastHighlightCarousel with its own theme.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import zc.b_2

val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomehighlightDefaultGroupPreviewPodcastHighlightCarousel:List<b_2> = ThemePreviewProvider().values.mapIndexed { i, previewParam: MCDPGPodcastDestinationThemeType ->
	b_2("nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight_null_DefaultGroup_PreviewPodcastHighlightCarousel_0_null_$i",
		"Default Group", "PreviewPodcastHighlightCarousel", "",
		{ PreviewPodcastHighlightCarousel(previewParam) }, showBackground = false)
}.toList()
