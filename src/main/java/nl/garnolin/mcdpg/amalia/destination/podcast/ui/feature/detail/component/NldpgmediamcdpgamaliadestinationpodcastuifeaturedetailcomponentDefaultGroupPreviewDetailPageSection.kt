/*
 * PreviewDetailPageSection is stored as a b_2 value. It is paired with a string key, the "Default
 * Group" label and its function name, and the other arguments are empty, null or false.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component

import androidx.compose.runtime.Composable

import zc.b_2

val nldpgmediamcdpgamaliadestinationpodcastuifeaturedetailcomponentDefaultGroupPreviewDetailPageSection: b_2 = b_2(
    "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component_null_DefaultGroup_PreviewDetailPageSection_0_null",
    "Default Group",
    "PreviewDetailPageSection",
    "",
    @Composable { PreviewDetailPageSection() },
    null,
    false,
    null,
    null
)
