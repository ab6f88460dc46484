/*
 * Registers PreviewDetailEpisodeItemSkeleton as a Showkase browser component in the default group,
 * so the episode placeholder can be browsed in the Showkase catalog.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationpodcastfeaturedetailskeletonDefaultGroupPreviewDetailEpisodeItemSkeleton =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton_null_DefaultGroup_PreviewDetailEpisodeItemSkeleton_0_null",
        group = "Default Group",
        componentName = "PreviewDetailEpisodeItemSkeleton",
        componentKDoc = "",
        component = @Composable { PreviewDetailEpisodeItemSkeleton() },
        isDefaultStyle = false,
    )
