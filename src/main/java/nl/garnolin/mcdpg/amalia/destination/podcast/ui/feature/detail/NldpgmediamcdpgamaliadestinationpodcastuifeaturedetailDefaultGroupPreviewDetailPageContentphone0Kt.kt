/*
 * Defines a top-level value built by `b_2` from a key string, group and display labels, an empty
 * string, a content lambda and fixed trailing arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import zc.b_2

/**
 * The lambda runs `PreviewDetailPageContent` only when invoked, not when this value is created.
 */
val NldpgmediamcdpgamaliadestinationpodcastuifeaturedetailDefaultGroupPreviewDetailPageContentphone0 =
    b_2(
        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail_null_DefaultGroup_PreviewDetailPageContent-phone-0_0_null",
        "Default Group",
        "PreviewDetailPageContent - phone - 0",
        "",
        { PreviewDetailPageContent() },
        null,
        false,
        360,
        640
    )
