/*
 * Holds a preview value built from a key string, the "Default Group" label, the preview name and a
 * lambda that renders PreviewDetailPageSection.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import jc.b_2

val nldpgmediamcdpgamaliadestinationpodcastuifeaturedetailDefaultGroupPreviewDetailPageSection =
    b_2(
        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail_null_DefaultGroup_PreviewDetailPageSection_0_null",
        "Default Group",
        "PreviewDetailPageSection",
        "",
        { PreviewDetailPageSection() },
        null,
        false,
    )
