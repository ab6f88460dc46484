/*
 * Holds a shared composable lambda that previews PodcastHeroBlock inside a LazyColumn, using the
 * hero entry from PodcastHomeMockData. The object makes the lambda a single instance built on
 * first access. When it runs and cannot skip, it opens an optional trace section, composes the
 * LazyColumn, and closes the section. The hero block itself is added while the list builds its
 * content.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

public object `ComposableSingletons$PodcastHeroBlockKt` {
    internal val `lambda-1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            2_108_251_722,
            false,
            { composer: Composer, changed: Int ->
                // Nothing changed and skipping is allowed: keep the previous composition
                if (changed and 0b1011 == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return@composableLambdaInstance
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        2_108_251_722,
                        changed,
                        -1,
                        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero.ComposableSingletons\$PodcastHeroBlockKt.lambda-1.<anonymous> (PodcastHeroBlock.kt:56)",
                    )
                }
                // All optional LazyColumn parameters left at their defaults
                LazyColumn(
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    {
                        // The LazyColumn content block is a LazyListScope lambda, not a composable
                        // one, so this call takes no composer. It adds the block with the mock
                        // hero data and an empty lambda as its second argument.
                        PodcastHeroBlock(PodcastHomeMockData.hero, {})
                    },
                    composer,
                    100_663_296,
                    255,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            },
        ) as Function2<Composer, Int, Unit>
}
