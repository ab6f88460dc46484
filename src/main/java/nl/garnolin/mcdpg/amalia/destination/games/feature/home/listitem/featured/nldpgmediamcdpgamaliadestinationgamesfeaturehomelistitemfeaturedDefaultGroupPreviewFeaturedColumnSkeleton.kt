package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import zc.PreviewItem

//region Default Group Previews
public val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemfeaturedDefaultGroupPreviewFeaturedColumnSkeleton: List<PreviewItem> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { i, previewParam ->
        PreviewItem(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured_null_DefaultGroup_PreviewFeaturedColumnSkeleton_0_null_$i",
            "Default Group",
            "PreviewFeaturedColumnSkeleton",
            "",
            { PreviewFeaturedColumnSkeleton(previewParam) },
            null,
            false,
        )
    }.toList()

//endregion
