/*
 * Supplies the StringProvider that composables use to look up text, falling back to Dutch strings
 * when no ancestor provides one.
 */
package nl.garnolin.mcdpg.amalia.common.compose.strings

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProviderFactory
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

/**
 * A static local makes reads cheap, but providing a different value recomposes the whole subtree
 * below the provider.
 */
val LocalStringProvider: ProvidableCompositionLocal<StringProvider> = staticCompositionLocalOf<StringProvider> {
    StringProviderFactory().createFromLocale(AmaliaSdkLocale.NL)
}
