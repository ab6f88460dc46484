/*
 * Registers PreviewTextToolbar in the Showkase browser under Default Group, with a key and the
 * stored lambda that draws it.
 */
package nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationuicomponenttoolbarDefaultGroupPreviewTextToolbar = ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar_null_DefaultGroup_PreviewTextToolbar_0_null",
    "Default Group",
    "PreviewTextToolbar",
    "",
    previewTextToolbarLambda1
)
