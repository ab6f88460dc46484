/*
 * Turns each Boolean from BooleanPreviewProvider into a disabled preview entry that renders
 * PreviewFeaturedSwimlaneSingleItem with that value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import preview.PreviewItem

/**
 * mapIndexed appends each value's position to the id, so the second value's id ends in _1 and ids
 * stay unique; toList runs the whole sequence once, when the property initialises.
 */
public val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemfeaturedDefaultGroupPreviewFeaturedSwimlaneSingleItem: List<PreviewItem> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, previewParam: Boolean ->
  val id = "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured_" +
      "null_DefaultGroup_" +
      "PreviewFeaturedSwimlaneSingleItem_" + 0 + "_" +
      "null_" +
      index
  PreviewItem(
     id = id,
     group = "Default Group",
     name = "PreviewFeaturedSwimlaneSingleItem",
     description = "",
     content = {
      PreviewFeaturedSwimlaneSingleItem(previewParam)
    },
     isEnabled = false,
  )
}.toList()
