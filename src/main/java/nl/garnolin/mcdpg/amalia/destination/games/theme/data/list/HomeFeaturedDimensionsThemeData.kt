/*
 * Bundles the width fraction, horizontal padding and last-item-width flag used to size featured
 * items, read once from the shared home page screen size provider. Because the constructor is
 * internal, code outside the module gets instances only through Factory.create.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

data class HomeFeaturedDimensionsThemeData internal constructor(
    val widthFraction: Float,
    val horizontalPaddingDp: Int,
    val isLastItemMaxWidth: Boolean,
) {
    class Factory(
        private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider,
    ) {
        fun create(): HomeFeaturedDimensionsThemeData {
            return HomeFeaturedDimensionsThemeData(
                widthFraction = homePageScreenSizeDimensionProvider.widthFraction,
                horizontalPaddingDp = homePageScreenSizeDimensionProvider.horizontalPaddingDp,
                isLastItemMaxWidth = homePageScreenSizeDimensionProvider.isSwimlaneLastItemMaxWidth,
            )
        }
    }
}
