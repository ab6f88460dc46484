/*
 * Exposes the idle explore button preview as a ComposePreview entry.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.today

import jc.ComposePreview

/**
 * The id joins package, group and function name. Params is empty because the body calls the
 * preview with no arguments.
 */
public val nldpgmediamcdpgamaliadestinationgamesfeaturehometodayDefaultGroupPreviewExploreCtaButtonIdle: ComposePreview =
    ComposePreview(id =
        "nl.garnolin.mcdpg.amalia.destination.games.feature.home.today_null_DefaultGroup_PreviewExploreCtaButtonIdle_0_null",
        group = "Default Group", name = "PreviewExploreCtaButtonIdle", params = "", body = {
            PreviewExploreCtaButtonIdle()
        }, isDefaultStyle = false)
