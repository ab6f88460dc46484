/*
 * Turns the host's MCDPGMiniplayerThemeData into a Compose-ready MiniplayerTheme and exposes it
 * through a composition local. Factory.create resolves each colour resource once through
 * ContextCompat, so the theme holds plain Color values and needs no Context while drawing. The
 * icons are fixed SDK drawables that the theme data cannot change. The created theme must be
 * provided through LocalMiniplayerTheme before MiniplayerTheme.current is read.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import nl.garnolin.mcdpg.amalia.miniplayer.R

/**
 * The look of the miniplayer, made from the host app's [MCDPGMiniplayerThemeData] by [Factory].
 */
@Immutable
data class MiniplayerTheme(
    val values: Values,
    val dimens: Dimens,
    val colors: Colors,
    val icons: Icons,
) {
    data class Values(val showBackgroundImage: Boolean)

    data class Dimens(val playerCornerRadius: Dp, val artworkCornerRadius: Dp)

    /**
     * With the builder's defaults, R.color.white_20 feeds both playerBackground and progressTrack.
     * R.color.white feeds progressIndicator, iconColor and both text colours.
     */
    data class Colors(
        val playerBackground: Color,
        val progressIndicator: Color,
        val progressTrack: Color,
        val iconColor: Color,
        val mediaItemTitleColor: Color,
        val mediaItemSubtitleColor: Color,
    )

    data class Icons(
        @DrawableRes val play: Int,
        @DrawableRes val pause: Int,
        @DrawableRes val stop: Int,
        @DrawableRes val close: Int,
    )

    /**
     * Colours are read when create runs, so a theme built before a configuration change keeps the
     * old colours until create is called again.
     */
    class Factory(private val context: Context) {

        /**
         * A colour id that does not exist makes ContextCompat.getColor throw
         * Resources.NotFoundException, at create time rather than while drawing.
         */
        private fun color(@ColorRes id: Int): Color = Color(ContextCompat.getColor(context, id))

        /**
         * The cover is shown cropped over a blurred copy of itself when the data asks for a crop.
         */
        fun create(themeData: MCDPGMiniplayerThemeData): MiniplayerTheme = MiniplayerTheme(
            values = Values(showBackgroundImage = themeData.values.crop),
            dimens = Dimens(
                playerCornerRadius = themeData.dimens.loaderSize.dp,
                artworkCornerRadius = themeData.dimens.artworkRadius.dp,
            ),
            colors = Colors(
                playerBackground = color(themeData.colors.background),
                progressIndicator = color(themeData.colors.fill),
                progressTrack = color(themeData.colors.background),
                iconColor = color(themeData.colors.playPauseButton),
                mediaItemTitleColor = color(themeData.colors.text),
                mediaItemSubtitleColor = color(themeData.colors.text),
            ),
            icons = Icons(
                play = R.drawable.mcdpg_ic_play,
                pause = R.drawable.mcdpg_ic_pause,
                stop = R.drawable.mcdpg_ic_stop,
                close = R.drawable.mcdpg_ic_close,
            ),
        )
    }

    companion object {
        val current: MiniplayerTheme
            @Composable
            @ReadOnlyComposable
            get() = LocalMiniplayerTheme.current
    }
}

/**
 * Because this is a static local, providing a different theme recomposes the whole subtree under
 * the provider, not only its readers. Without a provider, the default lambda runs and throws
 * IllegalStateException.
 */
val LocalMiniplayerTheme = staticCompositionLocalOf<MiniplayerTheme> {
    error("No MiniplayerTheme: wrap the miniplayer in MiniplayerThemeRoot")
}
