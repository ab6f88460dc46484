/*
 * Computes a screen size category from the preview's current configuration and provides it through
 * LocalScreenSizeCategory to the wrapped content.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import nl.garnolin.mcdpg.amalia.common.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategoryCalculator

/**
 * Calculates the screen size category from the current configuration and provides it to [content].
 **/
@Composable
fun PreviewScreenSizeCategoryProvider(content: @Composable () -> Unit) {
    // Remembered so that recomposition reuses one calculator instance.
    val screenSizeCategoryCalculator = remember { ScreenSizeCategoryCalculator() }
    val config = LocalConfiguration.current
    // Despite their names, these hold the longer and the shorter side, whatever the orientation.
    val screenWidthDp = max(config.screenWidthDp.dp, config.screenHeightDp.dp)
    val screenHeightDp = min(config.screenWidthDp.dp, config.screenHeightDp.dp)
    // Landscape measures the longer side and any other orientation the shorter one, e.g. 800x400
    // in landscape gives 800, and 400x800 in portrait gives 400.
    val screenSizeCategory = if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        screenSizeCategoryCalculator.calculate(screenWidthDp)
    } else {
        screenSizeCategoryCalculator.calculate(screenHeightDp)
    }
    CompositionLocalProvider(
        LocalScreenSizeCategory provides screenSizeCategory
    ) { content() }
}
