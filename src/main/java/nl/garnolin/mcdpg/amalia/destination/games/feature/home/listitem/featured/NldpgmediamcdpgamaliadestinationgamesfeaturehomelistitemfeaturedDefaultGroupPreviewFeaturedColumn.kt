/*
 * Builds one preview test case for PreviewFeaturedColumn for each value that
 * BooleanPreviewProvider yields, and collects them into a list in provider order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

import zc.b_2

/**
 * Each key is a fixed prefix plus the value's position, so keys stay unique per value. For
 * example, the second value's key ends in _1.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemfeaturedDefaultGroupPreviewFeaturedColumn: List<b_2> =
    BooleanPreviewProvider()
        .values
        .iterator()
        .asSequence()
        .mapIndexed { index, previewParam ->
            val testCaseKey = "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured_null_DefaultGroup_PreviewFeaturedColumn_0_null_" + index

            // Passes the key, the group "Default Group", the preview name, an empty string, a
            // lambda that renders PreviewFeaturedColumn with this value, and then null or false
            // for the rest.
            b_2(
                testCaseKey,
                "Default Group",
                "PreviewFeaturedColumn",
                "",
                @Composable { PreviewFeaturedColumn(previewParam) },
                null,
                false,
                null,
                null,
            )
        }
        .toList()
