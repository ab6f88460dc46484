/*
 * Registers one b_2 entry named "PreviewCoverArt" in "Default Group", whose composable lambda
 * renders PreviewCoverArt().
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.runtime.Composable
import zc.b_2

public val nldpgmediamcdpgamaliadestinationpodcastuicommonDefaultGroupPreviewCoverArt: b_2 = b_2(
    "nl.garnolin.mcdpg.amalia.destination.podcast.ui.common_null_DefaultGroup_PreviewCoverArt_0_null",
    "Default Group",
    "PreviewCoverArt",
    "",
    @Composable { PreviewCoverArt() },
    null,
    false,
)
