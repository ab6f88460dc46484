/*
 * Builds the styling for the selected and unselected tabs of the games destination from the
 * theme's typography and tab color sets. Factory.create sends the active and inactive color sets
 * through one shared builder, so both tabs get the same font, size and weight. Each Tab holds a
 * label text style plus label and underline colors, with every color resolved through
 * ColorFactory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab

import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

data class TabsThemeData(
    val selected: Tab,
    val default: Tab,
) {
    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory,
    ) {
        /**
         * The font comes from the typography's title font, with Roboto passed as the fallback.
         * Size, weight and line height are fixed at 16sp, SemiBold and 20sp. The label color is
         * resolved twice, once into the text style and once into Colors, so both hold the result
         * for the same tabColors.label.
         */
        private fun createTab(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            tabColors: MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors,
        ): Tab {
            return Tab(
                textStyles = Tab.TextStyles(
                    label = TextStyle(
                        color = colorFactory.create(tabColors.label),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                        lineHeight = 20.sp,
                    ),
                ),
                colors = Tab.Colors(
                    label = colorFactory.create(tabColors.label),
                    underline = colorFactory.create(tabColors.underline),
                ),
            )
        }

        fun create(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            tabs: MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs,
        ): TabsThemeData {
            // Both calls pass the same typography, so the selected and default tabs differ only in
            // the colors taken from tabs.active and tabs.inactive.
            return TabsThemeData(
                selected = createTab(typography, tabs.active),
                default = createTab(typography, tabs.inactive),
            )
        }
    }

    /**
     * Styling for one tab state; the Factory only ever builds it through createTab.
     */
    data class Tab(
        val textStyles: TextStyles,
        val colors: Colors,
    ) {
        data class TextStyles(
            val label: TextStyle,
        )

        data class Colors(
            val label: Color,
            val underline: Color,
        )
    }
}
