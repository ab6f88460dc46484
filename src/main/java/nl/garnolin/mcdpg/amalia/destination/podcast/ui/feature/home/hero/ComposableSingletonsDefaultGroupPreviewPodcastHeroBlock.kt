/*
 * Keeps one reusable composable lambda that renders PreviewPodcastHeroBlock. The lambda lives in a
 * Kotlin object, so it is built once, on first access, and the same instance serves every caller.
 * Each call checks whether it may skip. If it cannot skip, it opens a trace section when tracing
 * is on, composes the preview in the caller's composer, and closes the section.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

public object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastuifeaturehomeheroDefaultGroupPreviewPodcastHeroBlockKt` {
    /**
     * The number given to composableLambdaInstance is repeated as the trace key below, so trace
     * events can be tied back to this lambda.
     */
    internal val `lambda-1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1_576_345_920,
            false,
            { composer: Composer, changed: Int ->
                // Nothing changed and skipping is allowed: keep the previous composition
                if (changed and 0b1011 == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return@composableLambdaInstance
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1_576_345_920,
                        changed,
                        -1,
                        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero.ComposableSingletons\$NldpgmediamcdpgamaliadestinationpodcastuifeaturehomeheroDefaultGroupPreviewPodcastHeroBlockKt.lambda-1.<anonymous> (nldpgmediamcdpgamaliadestinationpodcastuifeaturehomeheroDefaultGroupPreviewPodcastHeroBlock.kt:15)",
                    )
                }
                PreviewPodcastHeroBlock(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            },
        ) as Function2<Composer, Int, Unit>
}
