/*
 * Builds a top-level b_2 value from a joined id string, "Default Group", the name
 * PreviewStateSubtitleIdle, an empty string, a lambda calling PreviewStateSubtitleIdle() when
 * invoked, null and false.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import zc.b_2

val NldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleIdle: b_2 =
    b_2("nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewStateSubtitleIdle_0_null",
        "Default Group",
        "PreviewStateSubtitleIdle",
        "",
        { PreviewStateSubtitleIdle() },
        null,
        false)
