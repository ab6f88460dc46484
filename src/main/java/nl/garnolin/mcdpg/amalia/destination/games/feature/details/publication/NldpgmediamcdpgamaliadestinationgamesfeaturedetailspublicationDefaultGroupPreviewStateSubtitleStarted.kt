/*
 * Builds a top-level b_2 value from a joined id string, "Default Group", the name
 * PreviewStateSubtitleStarted, an empty string, a lambda calling PreviewStateSubtitleStarted()
 * when invoked, null and false.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import zc.b_2

val NldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleStarted: b_2 =
    b_2("nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewStateSubtitleStarted_0_null",
        "Default Group",
        "PreviewStateSubtitleStarted",
        "",
        { PreviewStateSubtitleStarted() },
        null,
        false)
