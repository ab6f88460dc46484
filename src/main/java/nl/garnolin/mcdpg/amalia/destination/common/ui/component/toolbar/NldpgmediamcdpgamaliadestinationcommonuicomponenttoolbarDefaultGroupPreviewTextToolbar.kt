/*
 * Holds one b_2 value for PreviewTextToolbar: a package-group-name id string, the "Default Group"
 * label, the function name and a lambda that invokes it.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar

import zc.b_2

internal val nldpgmediamcdpgamaliadestinationcommonuicomponenttoolbarDefaultGroupPreviewTextToolbar: b_2 =
    b_2(
        "nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar_null_DefaultGroup_PreviewTextToolbar_0_null", "Default Group",
        "PreviewTextToolbar",
        "",
        { PreviewTextToolbar() }, null, false
    )
