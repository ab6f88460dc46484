/*
 * Supplies a premium label style through composition; without a provider, create is given null and
 * so falls back to its default inline premium drawable.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalPremiumLabelStyle: ProvidableCompositionLocal<PremiumLabelStyle> = staticCompositionLocalOf {
    PremiumLabelStyleProvider.create(
        premiumLabelInlineImage = null
    )
}
