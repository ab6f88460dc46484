/*
 * Exposes the Completed-state explore button preview as a ComposePreview entry.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.today

import jc.ComposePreview

/**
 * The id joins package, group and function name. Params is empty because the body calls the
 * preview with no arguments.
 */
public val nldpgmediamcdpgamaliadestinationgamesfeaturehometodayDefaultGroupPreviewExploreCtaButtonCompleted: ComposePreview =
    ComposePreview(id =
        "nl.garnolin.mcdpg.amalia.destination.games.feature.home.today_null_DefaultGroup_PreviewExploreCtaButtonCompleted_0_null",
        group = "Default Group", name = "PreviewExploreCtaButtonCompleted", params = "", body = {
            PreviewExploreCtaButtonCompleted()
        }, isDefaultStyle = false)
