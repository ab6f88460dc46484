package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section

import androidx.compose.runtime.Composable

import zb.b_2

/**
 * Interactive preview item for [PreviewStyledSectionTitleString].
 */
val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionDefaultGroupPreviewStyledSectionTitleString:
    b_2 = b_2(
    id = "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section_null_DefaultGroup_PreviewStyledSectionTitleString_0_null",
    group = "Default Group",
    name = "PreviewStyledSectionTitleString",
    description = "",
    content = @Composable { PreviewStyledSectionTitleString() }
)
