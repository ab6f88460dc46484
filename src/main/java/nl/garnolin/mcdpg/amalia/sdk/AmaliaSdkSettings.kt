/*
 * Holds the SDK-wide settings. Its builder defaults to the device locale, debug off and empty
 * tracking settings.
 */
package nl.garnolin.mcdpg.amalia.sdk

import java.util.Locale
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl

/**
 * The settings of the whole SDK, shared by every module: brand, locale, debug and tracking.
 */
class AmaliaSdkSettings(
    val brand: String,
    val formatLocale: Locale,
    val debug: Boolean,
    val tracking: TrackingSettings,
) {
    /**
     * Only the language part of the locale, e.g. "fr" for the tag "fr-BE".
     */
    val language: String
        get() = formatLocale.language

    /**
     * By default there are no tracking properties, and the provider reports a logged-out user
     * unless the app supplies its own.
     */
    data class TrackingSettings(
        val trackingProperties: TrackingProperties? = null,
        val isUserLoggedInProvider: () -> Boolean = { false },
    ) {
        data class TrackingProperties(val brand: String, val department: String)
    }

    @AmaliaModuleDsl
    class Builder(private val brand: String) {
        private var locale: Locale = Locale.getDefault()
        private var debug: Boolean = false
        /**
         * Public, unlike locale and debug, so the builder block sets it by assignment rather than
         * through a setter.
         */
        var tracking: TrackingSettings = TrackingSettings()

        /**
         * Takes a BCP 47 language tag such as "fr-BE".
         */
        fun setLocale(languageTag: String) {
            // Locale.forLanguageTag does not throw on an ill-formed tag; it keeps only the parts
            // it could parse.
            locale = Locale.forLanguageTag(languageTag)
        }

        fun setDebug(debug: Boolean) {
            this.debug = debug
        }

        fun build(): AmaliaSdkSettings = AmaliaSdkSettings(brand, locale, debug, tracking)
    }
}
