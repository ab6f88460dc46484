/*
 * Holds reusable composable lambdas for a podcast home skeleton: lazy-list spacer items of fixed
 * height, and a preview body that places the skeleton inside a padded, full-width LazyColumn. Each
 * lambda sits in a field that is set once when its object initializes, and a getter hands back
 * whatever that field currently holds. The second object wraps the preview function in the same
 * way.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

/**
 * Because this is an object, every caller reaches the same field, so one lambda instance is shared
 * rather than rebuilt on each use.
 */
internal object `ComposableSingletons$HomePageSkeletonContentKt` {
    // Spacer items used between the skeleton sections
    @JvmField
    var lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
    }

    /**
     * Returns the field's current value, so reassigning the public var changes what every later
     * caller receives.
     */
    fun `getLambda_1$mcdpg_amalia_podcast_destination_ui_release`(): @Composable LazyItemScope.() -> Unit = lambda_1

    /**
     * Lambdas 2 to 4 draw identical 30 dp spacers but are separate instances, so any one can be
     * changed without affecting the others.
     */
    @JvmField
    var lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(30.dp))
    }

    fun `getLambda_2$mcdpg_amalia_podcast_destination_ui_release`(): @Composable LazyItemScope.() -> Unit = lambda_2

    @JvmField
    var lambda_3: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(30.dp))
    }

    fun `getLambda_3$mcdpg_amalia_podcast_destination_ui_release`(): @Composable LazyItemScope.() -> Unit = lambda_3

    @JvmField
    var lambda_4: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(30.dp))
    }

    fun `getLambda_4$mcdpg_amalia_podcast_destination_ui_release`(): @Composable LazyItemScope.() -> Unit = lambda_4

    // Preview content: a skeleton list on the destination background
    @JvmField
    var lambda_5: @Composable () -> Unit = {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The background color is read from the composition local while composing, so it
            // follows the nearest provider of the podcast destination colors.
            LazyColumn(
                modifier =
                    Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth()
                        .background(LocalPodcastDestinationColors.current.background),
            ) {
                // Calling the skeleton on the list scope `this` lets it emit its items straight into
                // this LazyColumn.
                this.HomePageSkeletonContent(5, 10, 2)
            }
        }
    }

    fun `getLambda_5$mcdpg_amalia_podcast_destination_ui_release`(): @Composable () -> Unit = lambda_5
}

/**
 * Holds a single lambda that only calls the preview function.
 */
internal object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastfeaturehomeskeletonDefaultGroupPreviewHomePageSkeletonContentKt` {
    @JvmField
    var lambda_1: @Composable () -> Unit = {
        PreviewHomePageSkeletonContent()
    }

    fun `getLambda_1$mcdpg_amalia_podcast_destination_ui_release`(): @Composable () -> Unit = lambda_1
}
