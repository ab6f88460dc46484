/*
 * Registers the podcast highlight background preview as a catalog item that renders that
 * composable.
 */
package nl.garnolin.mcdpg.amalia.common.compose.image

import androidx.compose.runtime.Composable

import preview.PreviewItem

/**
 * The id joins package, group and function name with underscores, matching the group and name
 * fields below.
 */
internal val nldpgmediamcdpgamaliacommoncomposeimageDefaultGroupPreviewPodcastHighlightBackground = PreviewItem(
    id = "nl.garnolin.mcdpg.amalia.common.compose.image_null_DefaultGroup_PreviewPodcastHighlightBackground_0_null",
    group = "Default Group",
    name = "PreviewPodcastHighlightBackground",
    packageName = "",
    content = @Composable { PreviewPodcastHighlightBackground() },
    isDefault = false,
)
