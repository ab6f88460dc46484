/*
 * Holds the video UI module's configuration as an immutable data class, built through a DSL
 * builder. The builder starts with defaults for every field, the caller's block overwrites any of
 * them, and build copies the current values into a settings instance.
 */
package nl.garnolin.mcdpg.amalia.video.ui

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import nl.garnolin.mcdpg.amalia.video.ui.data.error.MCDPGVideoUiErrorMessageTransformer

/**
 * The Long values are passed through as given; nothing here checks their range.
 */
data class AmaliaVideoUiSettings(
    val recommendationsLoadingOffset: Long,
    val controlsHideInterval: Long,
    val errorMessageTransformer: MCDPGVideoUiErrorMessageTransformer?,
    val fonts: AmaliaVideoUiFonts
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        /**
         * Starts at 6_000 unless the caller's block assigns another value.
         */
        var recommendationsLoadingOffset: Long = DEFAULT_RECO_LOADING_OFFSET

        /**
         * Starts at 2_000 unless the caller's block assigns another value.
         */
        var controlsHideInterval: Long = DEFAULT_CONTROL_HIDE_DELAY

        /**
         * Null means no custom error message transformer is configured.
         */
        var errorMessageTransformer: MCDPGVideoUiErrorMessageTransformer? = null

        /**
         * Seven font resource slots, filled by default with Roboto bold and regular faces in the
         * order shown.
         */
        var fonts = AmaliaVideoUiFonts(
            R.font.roboto_bold,
            R.font.roboto_regular,
            R.font.roboto_bold,
            R.font.roboto_bold,
            R.font.roboto_regular,
            R.font.roboto_regular,
            R.font.roboto_bold
        )

        /**
         * Reads the fields at call time, so assignments made after build do not affect the
         * returned settings.
         */
        fun build() = AmaliaVideoUiSettings(
            recommendationsLoadingOffset,
            controlsHideInterval,
            errorMessageTransformer,
            fonts
        )
    }

    companion object {
        private const val DEFAULT_RECO_LOADING_OFFSET = 6_000L
        private const val DEFAULT_CONTROL_HIDE_DELAY = 2_000L
    }
}
