/*
 * Builds a list with one preview entry per value from BooleanPreviewProvider. Each entry renders
 * PreviewGamePublicationListItemLongTextStarted with that value, under "Default Group".
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import zc.b_2

/**
 * The list index is appended to the identifier, so the entries for each provider value get
 * distinct keys ending in _0, _1 and so on.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewGamePublicationListItemLongTextStarted: List<b_2> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewData ->
        b_2(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewGamePublicationListItemLongTextStarted_0_null_$index",
            "Default Group",
            "PreviewGamePublicationListItemLongTextStarted",
            "",
            { PreviewGamePublicationListItemLongTextStarted(previewData) },
            null,
            false,
        )
    }.toList()
