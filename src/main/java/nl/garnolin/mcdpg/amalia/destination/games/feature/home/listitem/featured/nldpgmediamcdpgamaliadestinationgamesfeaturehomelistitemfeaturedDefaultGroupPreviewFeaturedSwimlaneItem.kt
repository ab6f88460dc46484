/*
 * Builds the preview entries for PreviewFeaturedSwimlaneItem by rendering it once per value
 * supplied by BooleanPreviewProvider, all under "Default Group".
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import zc.PreviewItem

/**
 * Built eagerly when first accessed; the trailing index i keeps each entry's key distinct and
 * follows the provider's value order.
 */
public val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemfeaturedDefaultGroupPreviewFeaturedSwimlaneItem: List<PreviewItem> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { i, previewParam ->
        PreviewItem(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured_null_DefaultGroup_PreviewFeaturedSwimlaneItem_0_null_$i",
            "Default Group",
            "PreviewFeaturedSwimlaneItem",
            "",
            { PreviewFeaturedSwimlaneItem(previewParam) },
            null,
            false,
        )
    }.toList()
