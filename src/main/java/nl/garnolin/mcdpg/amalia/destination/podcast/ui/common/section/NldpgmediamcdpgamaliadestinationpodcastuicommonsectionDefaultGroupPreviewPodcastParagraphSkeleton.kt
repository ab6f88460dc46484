/*
 * Holds one value built from an identifier string, the group name, the preview name and a lambda
 * that calls PreviewPodcastParagraphSkeleton.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.section

import zc.b_2

public val nldpgmediamcdpgamaliadestinationpodcastuicommonsectionDefaultGroupPreviewPodcastParagraphSkeleton: b_2 = b_2(
    "nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.section_null_DefaultGroup_PreviewPodcastParagraphSkeleton_0_null",
    "Default Group",
    "PreviewPodcastParagraphSkeleton",
    "",
    { PreviewPodcastParagraphSkeleton() },
    null,
    false
)
