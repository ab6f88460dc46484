package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import zc.b_2

// One preview entry per value of the preview parameter provider, keyed by its index.
val nldpgmediamcdpgamaliadestinationpodcastuifeaturedetailheaderDefaultGroupPreviewDetailHeader: List<b_2> =
  BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    b_2(
      "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header_null_DefaultGroup_PreviewDetailHeader_0_null_$index",
      "Default Group",
      "PreviewDetailHeader",
      "",
      { PreviewDetailHeader(previewParam) },
      null,
      false,
    )
  }.toList()
