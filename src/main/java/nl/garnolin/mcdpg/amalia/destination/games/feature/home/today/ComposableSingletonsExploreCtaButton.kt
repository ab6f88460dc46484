/*
 * Holds three shared composable lambdas, each drawing ExploreCtaButton with the primary
 * call-to-action theme and a click handler that does nothing. Each is built once, when the object
 * is first used, and then reused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.today

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Suppress("ktlint:standard:class-naming", "UNCHECKED_CAST")
internal object `ComposableSingletons$ExploreCtaButtonKt` {
    // Each lambda is registered with its fixed composer key
    internal val lambda_1 = composableLambdaInstance(982492541, false, @Composable {
        // The theme is read from LocalThemeData where the lambda is composed, so whatever theme
        // the surrounding composition provides is the one applied.
        ExploreCtaButton(ctaTheme = LocalThemeData.current.cta.primary, onClick = {})
    }) as Function2<Composer, Int, Unit>
    internal val lambda_2 = composableLambdaInstance(125504435, false, @Composable {
        ExploreCtaButton(ctaTheme = LocalThemeData.current.cta.primary, onClick = {})
    }) as Function2<Composer, Int, Unit>
    internal val lambda_3 = composableLambdaInstance(-93631136, false, @Composable {
        ExploreCtaButton(ctaTheme = LocalThemeData.current.cta.primary, onClick = {})
    }) as Function2<Composer, Int, Unit>
}
