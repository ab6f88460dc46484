/*
 * Builds a list with one b_2 entry per value from BooleanPreviewProvider, each holding a lambda
 * that renders PreviewActionDialog with that value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import zc.b_2

internal val nldpgmediamcdpgamaliadestinationgamescommonDefaultGroupPreviewActionDialog = BooleanPreviewProvider().values
    .iterator().asSequence().mapIndexed { previewParamIdx, previewParam ->
        val previewId =
            "nl.garnolin.mcdpg.amalia.destination.games.common_null_DefaultGroup_PreviewActionDialog_0_null_$previewParamIdx"
        b_2(
            previewId,
            "Default Group",
            "PreviewActionDialog",
            "",
            { PreviewActionDialog(previewParam) },
            null,
            false,
        )
    }.toList()
