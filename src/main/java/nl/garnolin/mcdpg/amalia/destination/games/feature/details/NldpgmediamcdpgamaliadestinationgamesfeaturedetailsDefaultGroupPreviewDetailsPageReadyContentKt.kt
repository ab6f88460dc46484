package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import zc.PreviewItem

// One preview entry per value supplied by the Boolean preview parameter provider
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsDefaultGroupPreviewDetailsPageReadyContent: List<PreviewItem> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { i, previewParam -> PreviewItem("nl.garnolin.mcdpg.amalia.destination.games.feature.details_null_DefaultGroup_PreviewDetailsPageReadyContent_0_null_" + i, "Default Group", "PreviewDetailsPageReadyContent", "", @Composable { PreviewDetailsPageReadyContent(previewParam) }, null, false) }.toList()
