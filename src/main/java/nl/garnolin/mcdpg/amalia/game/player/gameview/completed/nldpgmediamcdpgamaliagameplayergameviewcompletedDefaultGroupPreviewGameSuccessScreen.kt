package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

import zc.b_2

// One preview entry per value supplied by BooleanPreviewProvider.
internal val nldpgmediamcdpgamaliagameplayergameviewcompletedDefaultGroupPreviewGameSuccessScreen: List<b_2> =
    BooleanPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            b_2(
                "nl.garnolin.mcdpg.amalia.game.player.gameview.completed_null_DefaultGroup_PreviewGameSuccessScreen_0_null_$index",
                "Default Group",
                "PreviewGameSuccessScreen",
                "",
                { PreviewGameSuccessScreen(previewParam) },
                isDefaultStyle = false,
            )
        }
        .toList()
