/*
 * Registers ToolbarPreview as a single Showkase browser entry in "Default Group" with a fixed key
 * and an empty KDoc. The preview is rendered only when the lambda is invoked.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliagameoverlayuicomponentsDefaultGroupToolbarPreview: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.game.overlay.ui.components_null_DefaultGroup_ToolbarPreview_0_null",
        group = "Default Group",
        componentName = "ToolbarPreview",
        componentKDoc = "",
        component = { ToolbarPreview() },
        isDefaultStyle = false,
    )
