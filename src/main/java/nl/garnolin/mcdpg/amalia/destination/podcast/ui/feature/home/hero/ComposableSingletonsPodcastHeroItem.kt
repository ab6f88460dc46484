/*
 * Keeps one shared composable lambda that previews PodcastHeroItem with mock data. As a field of
 * an object, it is built once and reused. Each call may skip when nothing changed. Otherwise it
 * composes the item between trace start and end calls that only run while tracing is active.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

public object `ComposableSingletons$PodcastHeroItemKt` {
    internal val `lambda-1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1_295_856_422,
            false,
            { composer: Composer, changed: Int ->
                // Nothing changed and skipping is allowed: keep the previous composition
                if (changed and 0b1011 == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return@composableLambdaInstance
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1_295_856_422,
                        changed,
                        -1,
                        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero.ComposableSingletons\$PodcastHeroItemKt.lambda-1.<anonymous> (PodcastHeroItem.kt:80)",
                    )
                }
                // Uses heroSeries1 from PodcastHomeMockData and an empty lambda for the second
                // argument, so the preview has fixed content and does nothing when that lambda is
                // invoked.
                PodcastHeroItem(
                    PodcastHomeMockData.heroSeries1,
                    {},
                    composer,
                    56,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            },
        ) as Function2<Composer, Int, Unit>
}
