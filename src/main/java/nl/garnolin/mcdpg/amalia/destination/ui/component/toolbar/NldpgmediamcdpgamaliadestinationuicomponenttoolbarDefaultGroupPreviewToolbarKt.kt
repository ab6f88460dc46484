/*
 * Registers PreviewToolbar in the Showkase browser under Default Group, with a key and the stored
 * lambda.
 */
package nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationuicomponenttoolbarDefaultGroupPreviewToolbar = ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar_null_DefaultGroup_PreviewToolbar_0_null",
    "Default Group",
    "PreviewToolbar",
    "",
    previewToolbarLambda1
)
