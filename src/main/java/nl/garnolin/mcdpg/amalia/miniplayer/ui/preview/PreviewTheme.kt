/*
 * Defines two fixed preview theme configurations, each building its own values, dimensions and
 * color resources and bundling them into theme data. createMiniplayerTheme turns that data into a
 * full MiniplayerTheme through a context-bound factory, and every call builds new objects rather
 * than reusing earlier ones.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.preview

import android.content.Context
import nl.garnolin.mcdpg.amalia.miniplayer.R
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerColors
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerDimens
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerValues
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme

enum class PreviewTheme {

    /**
     * Fills with the accent color over the white_30p background, with loader size 8f and artwork
     * radius 4f; crop and the remaining colors match Freemium.
     */
    Selectives {
        override fun createThemeData(): MCDPGMiniplayerThemeData {
            val values = MCDPGMiniplayerValues(
                crop = true
            )
            val colors = MCDPGMiniplayerColors(
                fill = R.color.colorAccent,
                background = R.color.white_30p,
                iconTint = R.color.black,
                artwork = R.color.white,
                playPauseButton = R.color.white,
                text = R.color.white
            )
            val dimens = MCDPGMiniplayerDimens(
                loaderSize = 8f,
                artworkRadius = 4f
            )
            return MCDPGMiniplayerThemeData(values, dimens, colors)
        }
    },

    /**
     * Differs from Selectives only in its white fill, white_20 background, loader size 5f and
     * artwork radius 5f.
     */
    Freemium {
        override fun createThemeData(): MCDPGMiniplayerThemeData {
            val values = MCDPGMiniplayerValues(
                crop = true
            )
            val colors = MCDPGMiniplayerColors(
                fill = R.color.white,
                background = R.color.white_20,
                iconTint = R.color.black,
                artwork = R.color.white,
                playPauseButton = R.color.white,
                text = R.color.white
            )
            val dimens = MCDPGMiniplayerDimens(
                loaderSize = 5f,
                artworkRadius = 5f
            )
            return MCDPGMiniplayerThemeData(values, dimens, colors)
        }
    };

    /**
     * Each constant supplies its own body, and each call constructs a new theme data instance.
     */
    abstract fun createThemeData(): MCDPGMiniplayerThemeData

    /**
     * Creates a new factory bound to the given context on each call and passes it freshly built
     * data from createThemeData.
     */
    fun createMiniplayerTheme(context: Context): MiniplayerTheme =
        MiniplayerTheme.Factory(context).create(createThemeData())

}
