/*
 * Registers PreviewFloatingToolbar as a single Showkase browser entry in "Default Group" with a
 * fixed key and an empty KDoc. The lambda renders the preview only when the browser shows it.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliagameoverlayuicomponentsDefaultGroupPreviewFloatingToolbar: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.game.overlay.ui.components_null_DefaultGroup_PreviewFloatingToolbar_0_null",
        group = "Default Group",
        componentName = "PreviewFloatingToolbar",
        componentKDoc = "",
        component = { PreviewFloatingToolbar() },
        isDefaultStyle = false,
    )
