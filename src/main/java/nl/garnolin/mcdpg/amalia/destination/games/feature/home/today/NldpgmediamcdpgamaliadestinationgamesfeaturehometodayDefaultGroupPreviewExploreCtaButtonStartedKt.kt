/*
 * Exposes the Started-state explore button preview as a ComposePreview entry.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.today

import jc.ComposePreview

/**
 * The id joins package, group and function name. Params is empty because the body calls the
 * preview with no arguments.
 */
public val nldpgmediamcdpgamaliadestinationgamesfeaturehometodayDefaultGroupPreviewExploreCtaButtonStarted: ComposePreview =
    ComposePreview(id =
        "nl.garnolin.mcdpg.amalia.destination.games.feature.home.today_null_DefaultGroup_PreviewExploreCtaButtonStarted_0_null",
        group = "Default Group", name = "PreviewExploreCtaButtonStarted", params = "", body = {
            PreviewExploreCtaButtonStarted()
        }, isDefaultStyle = false)
