/*
 * Builds a top-level b_2 value from a string joining package, group and name, the label "Default
 * Group", the name PreviewStateSubtitleCompletedResult, an empty string, a lambda calling
 * PreviewStateSubtitleCompletedResult(), null and false.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import zc.b_2

val NldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleCompletedResult: b_2 =
    b_2("nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewStateSubtitleCompletedResult_0_null",
        "Default Group",
        "PreviewStateSubtitleCompletedResult",
        "",
        { PreviewStateSubtitleCompletedResult() },
        null,
        false)
