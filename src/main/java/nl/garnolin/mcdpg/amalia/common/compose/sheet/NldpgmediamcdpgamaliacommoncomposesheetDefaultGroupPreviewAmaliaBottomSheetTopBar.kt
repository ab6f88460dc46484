/*
 * Passes b_2 an id string, group label, name and a lambda calling PreviewAmaliaBottomSheetTopBar;
 * remaining arguments are empty, null or false.
 */
package nl.garnolin.mcdpg.amalia.common.compose.sheet

import zc.b_2

internal val nldpgmediamcdpgamaliacommoncomposesheetDefaultGroupPreviewAmaliaBottomSheetTopBar: b_2 = b_2(
    "nl.garnolin.mcdpg.amalia.common.compose.sheet_null_DefaultGroup_PreviewAmaliaBottomSheetTopBar_0_null",
    "Default Group",
    "PreviewAmaliaBottomSheetTopBar",
    "",
    { PreviewAmaliaBottomSheetTopBar() },
    null,
    false,
)
