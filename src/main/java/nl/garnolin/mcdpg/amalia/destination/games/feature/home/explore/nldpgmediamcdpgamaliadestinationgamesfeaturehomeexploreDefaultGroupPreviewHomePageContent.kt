/*
 * Builds one PreviewItem per value from ScreenConfigPreviewProvider, each rendering
 * PreviewHomePageContent with that value as its config under a shared group and name.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider
import preview.PreviewItem

@Suppress("unused")
public val nldpgmediamcdpgamaliadestinationgamesfeaturehomeexploreDefaultGroupPreviewHomePageContent: List<PreviewItem> = buildList<PreviewItem> {
	val iterationValue0 = ScreenConfigPreviewProvider()
	// The index goes at the end of the id so each value gets its own id, ending in _0, _1 and so
	// on.
	for ((index0, previewParam0) in iterationValue0.values.withIndex()) {
		add(
			PreviewItem(
				id = "nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore_null_DefaultGroup_PreviewHomePageContent_0_null_" + index0,
				groupName = "Default Group",
				name = "PreviewHomePageContent",
				description = "",
				showBackground = false,
				content = {
					PreviewHomePageContent(config = previewParam0)
				}
			)
		)
	}
}
