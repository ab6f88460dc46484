/*
 * Holds one b_2 value for PreviewImageToolbar, built from an id joining package, group and name,
 * the label "Default Group", and a lambda calling it.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar

import zc.b_2

internal val nldpgmediamcdpgamaliadestinationcommonuicomponenttoolbarDefaultGroupPreviewImageToolbar: b_2 =
    b_2(
        "nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar_null_DefaultGroup_PreviewImageToolbar_0_null", "Default Group",
        "PreviewImageToolbar",
        "",
        { PreviewImageToolbar() }, null, false
    )
