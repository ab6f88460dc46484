/*
 * Holds a button's look: background, border and label colors, a corner radius, a label text style,
 * and whether the label is shown in capitals.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.button

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class ButtonThemeData(

  val colors: Colors,

  val cornerRadius: Float,

  val capitalisation: Capitalisation,

  val textStyle: TextStyle

) {

  enum class Capitalisation {
    AllCaps,
    NoTransformation
  }

  data class Colors(
      val background: Color,
      val border: Color,
      val label: Color
  )
}
