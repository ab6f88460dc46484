/*
 * Registers PreviewDetailHeaderSkeleton as a Showkase browser component in the default group, with
 * an empty KDoc and isDefaultStyle off.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationpodcastfeaturedetailskeletonDefaultGroupPreviewDetailHeaderSkeleton =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton_null_DefaultGroup_PreviewDetailHeaderSkeleton_0_null",
        group = "Default Group",
        componentName = "PreviewDetailHeaderSkeleton",
        componentKDoc = "",
        component = @Composable { PreviewDetailHeaderSkeleton() },
        isDefaultStyle = false,
    )
