/*
 * Registers PreviewDetailHeaderInfo as a Showkase browser component in the Default Group, under a
 * fixed component key.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda calls the preview with no arguments; the entry has an empty componentKDoc and no
 * default style.
 */
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturedetailheaderDefaultGroupPreviewDetailHeaderInfo: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
	componentKey =
	"nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header_null_DefaultGroup_PreviewDetailHeaderInfo_0_null",
	group = "Default Group",
	componentName = "PreviewDetailHeaderInfo",
	componentKDoc = "",
	component = { PreviewDetailHeaderInfo() },
	isDefaultStyle = false
)
