/*
 * Builds a complete miniplayer theme and hands it to the miniplayer UI settings builder each time
 * the function is invoked. configure creates a values, a colors and a dimens object and combines
 * them into one theme data object passed to setThemeData.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.assets.R as AssetsR
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiSettings
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerColors
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerDimens
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerValues

internal object MiniplayerUiThemeAction :
    (AmaliaMiniplayerUiSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaMiniplayerUiSettings.Builder) =
        configure(builder)
    private fun configure(builder: AmaliaMiniplayerUiSettings.Builder) {
        val values = MCDPGMiniplayerValues(true)
        // Six color resource ids from the assets module, passed by position, so their order must
        // follow the constructor's parameters.
        val colors = MCDPGMiniplayerColors(
            AssetsR.color.white,
            AssetsR.color.white_20,
            AssetsR.color.black,
            AssetsR.color.white,
            AssetsR.color.white,
            AssetsR.color.white
        )
        // Two float dimensions, both 5f, also passed by position.
        val dimens = MCDPGMiniplayerDimens(
            5f,
            5f
        )
        // The constructor takes values, dimens, colors in that order, which differs from the order
        // they are built above.
        builder.setThemeData(MCDPGMiniplayerThemeData(values, dimens, colors))
    }
}
