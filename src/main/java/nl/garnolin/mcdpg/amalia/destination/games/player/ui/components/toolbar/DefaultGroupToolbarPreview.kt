package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import zc.b_2

// One preview entry per provided value, keyed by its index
val defaultGroupToolbarPreview: List<b_2> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    b_2(
        "nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar_null_DefaultGroup_ToolbarPreview_0_null_$index",
        "Default Group",
        "ToolbarPreview",
        "",
        { ToolbarPreview(previewParam) },
        null,
        false
    )
}.toList()
