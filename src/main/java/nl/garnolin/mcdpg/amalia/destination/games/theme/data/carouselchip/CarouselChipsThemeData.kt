/*
 * Describes how carousel chips look in their default and selected states, each as a background and
 * label color plus a label text style. The nested Factory builds both states from a color palette
 * and the theme typography. It resolves the title font through FontFamilyFactory, passing Roboto
 * as the fallback argument.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

data class CarouselChipsThemeData(
  val default: CarouselChipThemeData,
  val selected: CarouselChipThemeData
) {

  /**
   * One chip state; the factory sets Colors.label and the label text style's own color separately.
   */
  data class CarouselChipThemeData(
    val colors: Colors,
    val textStyles: TextStyles
  )

  data class Colors(
    val background: Color,
    val label: Color
  )

  data class TextStyles(
    val label: TextStyle
  )

  class Factory(
    private val fontFamilyFactory: FontFamilyFactory
  ) {

    /**
     * Maps palette and typography to chip theme data, calling the injected font family factory
     * once per call.
     */
    fun create(
      colors: ColorPalette,
      typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography
    ): CarouselChipsThemeData {

      // Default and selected chips share one label style; only their colors differ
      val commonTextStyle = TextStyle(
        color = colors.titleText,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamilyFactory.create(
          typography.title.font,
          FontFamilyDefaults.roboto
        ),
        lineHeight = 18.sp
      )

      // Default chips put titleText on surface; selected chips put the palette's background color
      // on surfaceVariant.
      return CarouselChipsThemeData(
        default = CarouselChipThemeData(
          colors = Colors(
            background = colors.surface,
            label = colors.titleText
          ),
          textStyles = TextStyles(
            label = commonTextStyle
          )
        ),
        selected = CarouselChipThemeData(
          colors = Colors(
            background = colors.surfaceVariant,
            label = colors.background
          ),
          textStyles = TextStyles(
            label = commonTextStyle
          )
        )
      )
    }

  }
}
