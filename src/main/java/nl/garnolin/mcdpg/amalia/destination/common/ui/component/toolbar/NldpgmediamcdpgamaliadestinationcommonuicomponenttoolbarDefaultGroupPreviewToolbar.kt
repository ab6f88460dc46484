/*
 * Holds one b_2 value for PreviewToolbar, pairing an id made of package, group and name with
 * "Default Group" and a lambda running it.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar

import zc.b_2

internal val nldpgmediamcdpgamaliadestinationcommonuicomponenttoolbarDefaultGroupPreviewToolbar: b_2 =
    b_2(
        "nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar_null_DefaultGroup_PreviewToolbar_0_null", "Default Group",
        "PreviewToolbar",
        "",
        { PreviewToolbar() }, null, false
    )
