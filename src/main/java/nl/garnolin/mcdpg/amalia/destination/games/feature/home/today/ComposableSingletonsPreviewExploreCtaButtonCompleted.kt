/*
 * Holds one shared composable lambda that calls PreviewExploreCtaButtonCompleted. It is built
 * once, when the object is first used, and cast to the Composer and Int function type that callers
 * invoke.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.today

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:class-naming", "UNCHECKED_CAST")
internal object `ComposableSingletons$NldpgmediamcdpgamaliadestinationgamesfeaturehometodayDefaultGroupPreviewExploreCtaButtonCompletedKt` {
    internal val lambda_1 = composableLambdaInstance(1228753942, false, @Composable {
        PreviewExploreCtaButtonCompleted()
    }) as Function2<Composer, Int, Unit>
}
