/*
 * Holds the sizing for a home news item: width and padding follow the screen size provider, while
 * height and gradient overlay fraction are fixed in the Factory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

internal data class HomeNewsItemDimensionsThemeData(
    val widthFraction: Float,
    val horizontalPaddingDp: Int,
    val heightDp: Int,
    val gradientOverlayFraction: Float,
) {
    class Factory(
        private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider,
    ) {
        fun create(): HomeNewsItemDimensionsThemeData {
            return HomeNewsItemDimensionsThemeData(
                widthFraction = homePageScreenSizeDimensionProvider.widthFraction,
                horizontalPaddingDp = homePageScreenSizeDimensionProvider.horizontalPaddingCompensationDp,
                heightDp = 215,
                gradientOverlayFraction = 0.78f,
            )
        }
    }
}
