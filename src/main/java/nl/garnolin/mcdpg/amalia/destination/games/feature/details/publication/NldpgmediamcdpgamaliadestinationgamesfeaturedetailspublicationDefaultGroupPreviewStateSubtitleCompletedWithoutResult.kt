/*
 * Builds a top-level b_2 value from a joined id string, "Default Group", the name
 * PreviewStateSubtitleCompletedWithoutResult, an empty string, a lambda that calls
 * PreviewStateSubtitleCompletedWithoutResult() only when invoked, null and false.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import zc.b_2

val NldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleCompletedWithoutResult: b_2 =
    b_2("nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewStateSubtitleCompletedWithoutResult_0_null",
        "Default Group",
        "PreviewStateSubtitleCompletedWithoutResult",
        "",
        { PreviewStateSubtitleCompletedWithoutResult() },
        null,
        false)
