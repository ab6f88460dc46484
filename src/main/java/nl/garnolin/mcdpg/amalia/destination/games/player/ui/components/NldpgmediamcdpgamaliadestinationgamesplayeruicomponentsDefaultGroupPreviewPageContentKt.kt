package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import preview.PreviewItem

// One preview entry of PreviewPageContent per value of the boolean preview provider.
public val nldpgmediamcdpgamaliadestinationgamesplayeruicomponentsDefaultGroupPreviewPageContent: List<PreviewItem> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        PreviewItem(
            "nl.garnolin.mcdpg.amalia.destination.games.player.ui.components_null_DefaultGroup_PreviewPageContent_0_null_" + index,
            "Default Group",
            "PreviewPageContent",
            "",
            { PreviewPageContent(previewParam) },
            isDefaultStyle = false
        )
    }.toList()
