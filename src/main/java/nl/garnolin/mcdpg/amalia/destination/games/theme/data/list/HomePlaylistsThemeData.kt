/*
 * Supplies the width fraction and horizontal padding for the home playlists list, read from the
 * shared home page screen size provider, so playlists are sized by the same two provider values as
 * the featured items.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

data class HomePlaylistsThemeData internal constructor(
    val dimensions: Dimensions,
) {
    data class Dimensions(
        val widthFraction: Float,
        val horizontalPaddingDp: Int,
    )

    class Factory(
        private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider,
    ) {
        fun create(): HomePlaylistsThemeData {
            // The provider's values are copied into the new instance when create runs.
            return HomePlaylistsThemeData(
                dimensions = Dimensions(
                    widthFraction = homePageScreenSizeDimensionProvider.widthFraction,
                    horizontalPaddingDp = homePageScreenSizeDimensionProvider.horizontalPaddingDp,
                ),
            )
        }
    }
}
