package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section

import androidx.compose.runtime.Composable

import zb.b_2

/**
 * Interactive preview item for [PreviewStyledSectionTitleNull].
 */
val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionDefaultGroupPreviewStyledSectionTitleNull: b_2 =
    b_2(
        id = "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section_null_DefaultGroup_PreviewStyledSectionTitleNull_0_null",
        group = "Default Group",
        name = "PreviewStyledSectionTitleNull",
        description = "Should render nothing - this is not a bug ;)",
        content = @Composable { PreviewStyledSectionTitleNull() }
    )
