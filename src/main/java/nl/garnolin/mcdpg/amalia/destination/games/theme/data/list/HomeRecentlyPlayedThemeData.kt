/*
 * Builds the recently played swimlane's theme. Factory.create maps three palette colours onto the
 * band, its items and their labels, and asks the dimensions factory for sizes. That factory copies
 * widthFraction, padding and the last-item flag from HomePageScreenSizeDimensionProvider. The
 * provider reads the screen width only once, when it is constructed, so these values follow the
 * width at that moment.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

/**
 * The home screen's recently played swimlane: its band, its items and their labels.
 */
data class HomeRecentlyPlayedThemeData(
    val colors: Colors,
    val dimensions: HomeRecentlyPlayedDimensionsThemeData,
) {
    data class Colors(val background: Color, val itemBackground: Color, val label: Color)

    class Factory(private val dimensionsFactory: HomeRecentlyPlayedDimensionsThemeData.Factory) {
        /**
         * The band takes surfaceVariant and each item takes surface, so items and band use
         * different palette slots in both light and dark palettes.
         */
        fun create(colors: ColorPalette): HomeRecentlyPlayedThemeData = HomeRecentlyPlayedThemeData(
            colors = Colors(
                background = colors.surfaceVariant,
                itemBackground = colors.surface,
                label = colors.titleText,
            ),
            dimensions = dimensionsFactory.create(),
        )
    }
}

/**
 * With the provider shown, isLastItemMaxWidth is true exactly when the screen is at least 600 dp
 * wide, which is also when widthFraction is 0.7 instead of 1.
 */
data class HomeRecentlyPlayedDimensionsThemeData(
    val widthFraction: Float,
    val horizontalPaddingDp: Int,
    val isLastItemMaxWidth: Boolean,
) {
    class Factory(private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider) {
        /**
         * Each create copies the provider's current fields. To pick up a changed screen width, a
         * new provider is needed.
         */
        fun create(): HomeRecentlyPlayedDimensionsThemeData = HomeRecentlyPlayedDimensionsThemeData(
            widthFraction = homePageScreenSizeDimensionProvider.widthFraction,
            horizontalPaddingDp = homePageScreenSizeDimensionProvider.horizontalPaddingDp,
            isLastItemMaxWidth = homePageScreenSizeDimensionProvider.isSwimlaneLastItemMaxWidth,
        )
    }
}
