/*
 * Builds one Showkase browser entry for PreviewPageContent per value that BooleanPreviewProvider
 * yields. Each entry passes its value to the preview and shares the group and name with the
 * others.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

val nldpgmediamcdpgamaliagameoverlayuicomponentsDefaultGroupPreviewPageContent: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider()
        .values
        .iterator()
        .asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                componentKey =
                "nl.garnolin.mcdpg.amalia.game.overlay.ui.components_null_DefaultGroup_PreviewPageContent_0_null_$index",
                group = "Default Group",
                componentName = "PreviewPageContent",
                componentKDoc = "",
                component = { PreviewPageContent(previewParam) },
                isDefaultStyle = false,
            )
        }.toList()
