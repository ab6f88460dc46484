/*
 * Turns a model Color into a Compose color by picking the string for the current system theme and
 * parsing it with the platform color parser.
 */
package banner.viewmodel

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import be.pellatix.advertising.banner.privivan.model.Color

@Composable
fun buildColor(color: Color): ComposeColor {
  // Reading the theme inside a composable makes the caller recompose when the system switches
  // between dark and light.
  val isDarkTheme = isSystemInDarkTheme()
  // Falls back to grey when the color string can't be parsed.
  var colorInt = android.graphics.Color.GRAY
  try {
    colorInt =
        android.graphics.Color.parseColor(
            if (isDarkTheme) {
              color.b()
            } else {
              color.c()
            })
  } catch (e: IllegalArgumentException) {}
  return ComposeColor(colorInt)
}

/**
 * Member-style alias; JvmName is needed because this extension and the function above would
 * otherwise get the same JVM signature.
 */
@JvmName("buildThemeColor") @Composable fun Color.buildColor(): ComposeColor = buildColor(this)
