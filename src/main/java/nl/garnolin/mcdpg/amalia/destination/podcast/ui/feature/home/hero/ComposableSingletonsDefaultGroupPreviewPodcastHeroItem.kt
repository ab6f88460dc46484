/*
 * Supplies a single shared composable lambda that draws PreviewPodcastHeroItem. Because it is a
 * field of an object, the lambda is created the first time the object is used and is then reused.
 * A call either skips when nothing changed, or wraps the preview in an optional trace section
 * keyed by the same number the lambda was created with.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

public object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastuifeaturehomeheroDefaultGroupPreviewPodcastHeroItemKt` {
    internal val `lambda-1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -856_934_022,
            false,
            { composer: Composer, changed: Int ->
                // Nothing changed and skipping is allowed: keep the previous composition
                if (changed and 0b1011 == 0b0010 && composer.skipping) {
                    // This return happens before any trace section opens, so a skipped call never
                    // leaves a trace start without an end.
                    composer.skipToGroupEnd()
                    return@composableLambdaInstance
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -856_934_022,
                        changed,
                        -1,
                        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero.ComposableSingletons\$NldpgmediamcdpgamaliadestinationpodcastuifeaturehomeheroDefaultGroupPreviewPodcastHeroItemKt.lambda-1.<anonymous> (nldpgmediamcdpgamaliadestinationpodcastuifeaturehomeheroDefaultGroupPreviewPodcastHeroItem.kt:15)",
                    )
                }
                PreviewPodcastHeroItem(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            },
        ) as Function2<Composer, Int, Unit>
}
