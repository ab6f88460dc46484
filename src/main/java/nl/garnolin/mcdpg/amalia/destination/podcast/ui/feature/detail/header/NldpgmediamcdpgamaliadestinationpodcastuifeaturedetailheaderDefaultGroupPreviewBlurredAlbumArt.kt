/*
 * Registers PreviewBlurredAlbumArt as a browsable Showkase component in the Default Group, under a
 * fixed component key.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * componentKDoc is empty and isDefaultStyle is false, so the entry carries no documentation text.
 */
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturedetailheaderDefaultGroupPreviewBlurredAlbumArt: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
	componentKey = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header_null_DefaultGroup_PreviewBlurredAlbumArt_0_null",
	group = "Default Group",
	componentName = "PreviewBlurredAlbumArt",
	componentKDoc = "",
	component = { PreviewBlurredAlbumArt() },
	isDefaultStyle = false
)
