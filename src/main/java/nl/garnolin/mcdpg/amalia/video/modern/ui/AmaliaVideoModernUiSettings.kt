package nl.garnolin.mcdpg.amalia.video.modern.ui

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import nl.garnolin.mcdpg.amalia.video.modern.ui.model.MCDPGVideoTheme

/**
 * Configuration settings for the Amalia video UI module.
 *
 * These settings are immutable after creation.
 *
 * @property theme the theme to be used by the UI components
 */
class AmaliaVideoModernUiSettings(
    val theme: MCDPGVideoTheme,
) : AmaliaModuleSettings {

    /**
     * Builder for constructing [AmaliaVideoModernUiSettings].
     *
     * Use this builder to configure the UI module before it is installed.
     */
    @AmaliaModuleDsl
    class Builder {
        /**
         * Video theme palette that will be used to style the UI components.
         * Defaults to a standard theme.
         */
        var theme: MCDPGVideoTheme = MCDPGVideoTheme()

        /**
         * Builds the [AmaliaVideoModernUiSettings] instance with the current builder configuration.
         *
         * @return configured settings for the video UI module
         */
        fun build(): AmaliaVideoModernUiSettings {
            return AmaliaVideoModernUiSettings(
                theme = theme
            )
        }
    }
}
