/*
 * Stores one shared composable lambda that previews PodcastHeroPageIndicator. The object builds it
 * on first use, and every caller gets that same instance. A call skips when allowed, and otherwise
 * composes the indicator inside an optional trace section keyed by the lambda's own number.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

public object `ComposableSingletons$PodcastHeroPageIndicatorKt` {
    internal val `lambda-1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1_977_735_964,
            false,
            { composer: Composer, changed: Int ->
                // Nothing changed and skipping is allowed: keep the previous composition
                if (changed and 0b1011 == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return@composableLambdaInstance
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1_977_735_964,
                        changed,
                        -1,
                        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero.ComposableSingletons\$PodcastHeroPageIndicatorKt.lambda-1.<anonymous> (PodcastHeroPageIndicator.kt:76)",
                    )
                }
                // The constants 2 and 5 are passed straight in, so the preview always draws the
                // indicator in one fixed state, with no state kept between compositions.
                PodcastHeroPageIndicator(
                    2,
                    5,
                    composer,
                    54,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            },
        ) as Function2<Composer, Int, Unit>
}
