/*
 * Picks the loading placeholders' background and highlight from fixed app colours by theme type.
 * The destination theme's own colours are never read.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes

/**
 * The colours of the loading placeholders.
 */
data class SkeletonThemeData(val colors: Colors) {

    data class Colors(val background: Color, val highlight: Color)

    class Factory {
        /**
         * The when has no else branch and is used as an expression, so adding a ThemeType value
         * would stop this from compiling until it gets its own pair.
         */
        fun create(themeType: MCDPGGamesDestinationThemes.ThemeType): SkeletonThemeData = SkeletonThemeData(
            colors = when (themeType) {
                MCDPGGamesDestinationThemes.ThemeType.Dark -> Colors(AmaliaColors.MineShaft, AmaliaColors.GrayExtraDark)
                MCDPGGamesDestinationThemes.ThemeType.Light -> Colors(AmaliaColors.WildSand, AmaliaColors.White)
            },
        )
    }
}
