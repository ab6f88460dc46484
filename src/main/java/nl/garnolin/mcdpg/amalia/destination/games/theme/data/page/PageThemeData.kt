package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

import android.content.Context

/**
 * The width of a bundle's page column for the device's screen width (narrowed on wide screens).
 */
class BundlePageScreenSizeDimensionProvider(context: Context) {
    val widthFraction: Float = if (context.resources.configuration.screenWidthDp >= 600) 0.7f else 1f
}

/**
 * The width of a game's details column for the device's screen width (narrowed on wide screens).
 */
class DetailPageScreenSizeDimensionProvider(context: Context) {
    val widthFraction: Float = if (context.resources.configuration.screenWidthDp >= 600) 0.7f else 1f
}

data class BundlePageThemeData(val dimensions: Dimensions) {
    data class Dimensions(val widthFraction: Float)

    class Factory(private val screenSizeDimensionProvider: BundlePageScreenSizeDimensionProvider) {
        fun create(): BundlePageThemeData = BundlePageThemeData(Dimensions(screenSizeDimensionProvider.widthFraction))
    }
}

data class DetailPageThemeData(val dimensions: Dimensions) {
    data class Dimensions(val widthFraction: Float)

    class Factory(private val screenSizeDimensionProvider: DetailPageScreenSizeDimensionProvider) {
        fun create(): DetailPageThemeData = DetailPageThemeData(Dimensions(screenSizeDimensionProvider.widthFraction))
    }
}
