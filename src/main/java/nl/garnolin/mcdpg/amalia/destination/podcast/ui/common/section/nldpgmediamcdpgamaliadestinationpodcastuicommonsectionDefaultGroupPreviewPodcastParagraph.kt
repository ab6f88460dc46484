/*
 * Registers PreviewPodcastParagraph as a Showkase browser component under a unique key in the
 * default group, so the component browser can list and render it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.section

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val nldpgmediamcdpgamaliadestinationpodcastuicommonsectionDefaultGroupPreviewPodcastParagraph: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.section_null_DefaultGroup_PreviewPodcastParagraph_0_null",
    "Default Group",
    "PreviewPodcastParagraph",
    "",
    @Composable {
        PreviewPodcastParagraph()
    },
    null,
    false,
)
