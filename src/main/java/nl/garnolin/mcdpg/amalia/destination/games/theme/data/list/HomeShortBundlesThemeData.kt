/*
 * Builds the bundles' width and padding. The outer Factory delegates to the dimensions factory,
 * which copies both values from HomePageScreenSizeDimensionProvider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

/**
 * The home screen's bundles: their width and padding.
 */
data class HomeShortBundlesThemeData(val dimensions: HomeShortBundlesDimensionsThemeData) {
    class Factory(private val dimensionsFactory: HomeShortBundlesDimensionsThemeData.Factory) {
        fun create(): HomeShortBundlesThemeData = HomeShortBundlesThemeData(dimensionsFactory.create())
    }
}

data class HomeShortBundlesDimensionsThemeData(
    val widthFraction: Float,
    val horizontalPaddingDp: Int,
) {
    class Factory(private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider) {
        /**
         * Unlike the recently played dimensions, no last-item flag is copied. horizontalPaddingDp
         * is always the provider's 16 dp, whatever the screen width.
         */
        fun create(): HomeShortBundlesDimensionsThemeData = HomeShortBundlesDimensionsThemeData(
            widthFraction = homePageScreenSizeDimensionProvider.widthFraction,
            horizontalPaddingDp = homePageScreenSizeDimensionProvider.horizontalPaddingDp,
        )
    }
}
