package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider

import zb.b_2

/**
 * Interactive preview item for [PreviewSectionTitle].
 */
val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionDefaultGroupPreviewSectionTitle: List<b_2> =
    BooleanPreviewProvider()
        .values
        .iterator()
        .asSequence()
        .mapIndexed { index, previewParam ->
            b_2(
                id = "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section_null_DefaultGroup_PreviewSectionTitle_0_null_$index",
                group = "Default Group",
                name = "PreviewSectionTitle",
                description = "",
                content = @Composable { PreviewSectionTitle(previewParam) }
            )
        }.toList()
