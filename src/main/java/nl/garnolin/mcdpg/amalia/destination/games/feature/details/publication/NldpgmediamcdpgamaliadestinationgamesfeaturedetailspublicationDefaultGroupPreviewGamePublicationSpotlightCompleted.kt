/*
 * Collects PreviewItem entries for PreviewGamePublicationSpotlightCompleted, one per Boolean from
 * BooleanPreviewProvider, all in "Default Group" and all created with isEnabled false.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import preview.PreviewItem

/**
 * The index from mapIndexed ends each id, so the first value maps to suffix _0 and the next to _1.
 * The list is built eagerly through toList, and each lambda captures its own previewParam.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewGamePublicationSpotlightCompleted = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, previewParam: Boolean ->
        PreviewItem(
            id = "nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewGamePublicationSpotlightCompleted_0_null_$index",
            groupId = "Default Group",
            name = "PreviewGamePublicationSpotlightCompleted",
            description = "",
            function = @Composable { PreviewGamePublicationSpotlightCompleted(previewParam) },
            isEnabled = false,
        )
    }.toList()
