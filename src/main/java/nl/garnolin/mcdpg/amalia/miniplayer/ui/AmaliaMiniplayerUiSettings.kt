/*
 * Holds the miniplayer's theme data. The data is built through a DSL Builder that starts from a
 * default look and lets the host replace that look as a whole. Each call to build() wraps the
 * theme data that is current at that moment.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui

import nl.garnolin.mcdpg.amalia.miniplayer.R
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerColors
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerDimens
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerValues
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * @property themeData the miniplayer's look
 */
class AmaliaMiniplayerUiSettings(
    val themeData: MCDPGMiniplayerThemeData,
) : AmaliaModuleSettings {

    /**
     * As a DslMarker, this stops lambdas nested inside the builder block from implicitly calling
     * an outer builder's members.
     */
    @AmaliaModuleDsl
    class Builder {
        /**
         * The default look is a cropped cover, 5 dp for both dimensions, and R.color.white for
         * fill, artwork, play/pause and text. It uses R.color.white_20 as the background and
         * R.color.black as the icon tint.
         */
        private var themeData = MCDPGMiniplayerThemeData(
            MCDPGMiniplayerValues(crop = true),
            MCDPGMiniplayerDimens(loaderSize = 5f, artworkRadius = 5f),
            MCDPGMiniplayerColors(
                fill = R.color.white,
                background = R.color.white_20,
                iconTint = R.color.black,
                artwork = R.color.white,
                playPauseButton = R.color.white,
                text = R.color.white,
            ),
        )

        /**
         * This replaces all of the default theme data at once, so a caller who only wants new
         * colours must still pass values and dimens.
         */
        fun setThemeData(themeData: MCDPGMiniplayerThemeData) {
            this.themeData = themeData
        }

        fun build(): AmaliaMiniplayerUiSettings = AmaliaMiniplayerUiSettings(themeData)
    }
}
