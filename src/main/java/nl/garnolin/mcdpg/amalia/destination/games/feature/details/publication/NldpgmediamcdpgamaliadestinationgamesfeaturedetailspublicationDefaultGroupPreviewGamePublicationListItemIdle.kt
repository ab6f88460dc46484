/*
 * Builds a list of PreviewItem entries, one for each Boolean that BooleanPreviewProvider yields,
 * and each entry renders PreviewGamePublicationListItemIdle with its value under "Default Group".
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import preview.PreviewItem

/**
 * mapIndexed pairs each value with its position, and that position is appended to the id so the
 * entries stay distinct. toList fixes the list when the file initializes.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewGamePublicationListItemIdle = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, previewParam: Boolean ->
        PreviewItem(
            id = "nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewGamePublicationListItemIdle_0_null_$index",
            groupId = "Default Group",
            name = "PreviewGamePublicationListItemIdle",
            description = "",
            function = @Composable { PreviewGamePublicationListItemIdle(previewParam) },
            isEnabled = false,
        )
    }.toList()
