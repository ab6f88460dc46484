/*
 * Builds a list of b_2 entries, one per value that BooleanPreviewProvider yields, each rendering
 * PreviewDetailsPageReadyContentWithoutPush with that value under the "Default Group" group name.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import zc.b_2

/**
 * The index from mapIndexed ends each id, so entries sharing every other field still get distinct
 * ids, ending in _0, _1 and so on.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsDefaultGroupPreviewDetailsPageReadyContentWithoutPush: List<b_2> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        b_2(id = "nl.garnolin.mcdpg.amalia.destination.games.feature.details_null_DefaultGroup_PreviewDetailsPageReadyContentWithoutPush_0_null_$index",
                groupName = "Default Group",
                displayName = "PreviewDetailsPageReadyContentWithoutPush",
                variantName = "",
                content = { PreviewDetailsPageReadyContentWithoutPush(previewParam) },
                isDefaultVariant = false)
    }.toList()
