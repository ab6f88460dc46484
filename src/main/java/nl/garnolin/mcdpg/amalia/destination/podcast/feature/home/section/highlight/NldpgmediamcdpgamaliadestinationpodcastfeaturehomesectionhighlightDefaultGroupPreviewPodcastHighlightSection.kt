/*
 * Builds the list of "Default Group" preview entries for PreviewPodcastHighlightSection, with one
 * entry for each BooleanPreviewProvider value. Each entry's lambda either skips through
 * composer.I() or calls the section with its value, with m_2 calls placed around that call.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.highlight

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider
import s0.k_2
import s0.m_2
import z0.c_2
import zb.b_2

public val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionhighlightDefaultGroupPreviewPodcastHighlightSection: List<b_2> =
	BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam -> b_2(
		uid = "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.highlight_null_DefaultGroup_PreviewPodcastHighlightSection_0_null_$index",
		group = "Default Group",
		name = "PreviewPodcastHighlightSection",
		nameWithParameters = "",
		displayPreviewTileContent = c_2.c(
			1853595784,
			true
		) { composer: k_2, composerChanged: Int ->
			if ((composerChanged and 0xb) == 2 && composer.j()) {
				composer.I()
			} else {
				if (m_2.O()) {
					// Z receives the same key, 1853595784, that is passed to c_2.c. The matching
					// m_2.Y() runs after the section under a second m_2.O() check.
					m_2.Z(
						1853595784,
						composerChanged,
						-1,
						"nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.highlight.nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionhighlightDefaultGroupPreviewPodcastHighlightSection.<anonymous>.<anonymous> (nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionhighlightDefaultGroupPreviewPodcastHighlightSection.kt:23)"
					)
				}
				PreviewPodcastHighlightSection(
					previewParam,
					composer,
					0b00000000
				)
				if (m_2.O()) {
					m_2.Y()
				}
			}
		},
		isDefaultStyle = false,
	) }.toList()
