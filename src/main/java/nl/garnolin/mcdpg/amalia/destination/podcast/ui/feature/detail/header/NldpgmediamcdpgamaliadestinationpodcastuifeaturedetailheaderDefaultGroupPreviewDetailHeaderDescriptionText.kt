/*
 * Registers PreviewDetailHeaderDescriptionText in the Showkase browser's Default Group, so the
 * description preview can be opened on its own.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda calls the preview with no arguments; componentKDoc is empty and isDefaultStyle is
 * false.
 */
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturedetailheaderDefaultGroupPreviewDetailHeaderDescriptionText: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
	componentKey =
	"nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header_null_DefaultGroup_PreviewDetailHeaderDescriptionText_0_null",
	group = "Default Group",
	componentName = "PreviewDetailHeaderDescriptionText",
	componentKDoc = "",
	component = { PreviewDetailHeaderDescriptionText() },
	isDefaultStyle = false
)
