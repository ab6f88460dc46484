/*
 * Registers PreviewImageToolbar in the Showkase browser under Default Group, with a key and the
 * stored lambda that draws it.
 */
package nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationuicomponenttoolbarDefaultGroupPreviewImageToolbar = ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar_null_DefaultGroup_PreviewImageToolbar_0_null",
    "Default Group",
    "PreviewImageToolbar",
    "",
    previewImageToolbarLambda1
)
