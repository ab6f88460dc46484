package nl.garnolin.mcdpg.amalia.assets.strings

import nl.garnolin.mcdpg.amalia.assets.strings.providers.StringProviderNl
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Picks the [StringProvider] for a locale. Dutch is the only language with texts, so it also
 * serves the languages that have none.
 */
class StringProviderFactory {

    fun createFromLocale(locale: AmaliaSdkLocale): StringProvider = when (locale) {
        AmaliaSdkLocale.NL -> StringProviderNl()
    }

    fun createFromSettings(settings: AmaliaSdkSettings): StringProvider =
        createFromLocale(AmaliaSdkLocale.entries.firstOrNull { it.language == settings.language } ?: AmaliaSdkLocale.NL)
}
