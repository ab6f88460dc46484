package nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar

import preview.PreviewItem

// Catalogue entry that exposes PreviewToolbar under the "Default Group".
public val nldpgmediamcdpgamaliadestinationcommonuicomponenttoolbarDefaultGroupPreviewToolbar: PreviewItem =
    PreviewItem(
        "nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar_null_DefaultGroup_PreviewToolbar_0_null",
        "Default Group",
        "PreviewToolbar",
        "",
        { PreviewToolbar() },
        null,
        isDefaultStyle = false,
    )
