package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

import zc.b_2

// One preview entry for every value of BooleanPreviewProvider.
val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitembundlesDefaultGroupPreviewGameBundleHeader: List<b_2> =
  BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    b_2(
      "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles_null_DefaultGroup_PreviewGameBundleHeader_0_null_$index",
      "Default Group",
      "PreviewGameBundleHeader",
      "",
      { PreviewGameBundleHeader(previewParam) },
      null,
      false
    )
  }.toList()
