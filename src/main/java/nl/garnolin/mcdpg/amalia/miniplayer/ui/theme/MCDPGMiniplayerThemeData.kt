package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.annotation.ColorRes

/**
 * What a host app sets of the miniplayer's look; MiniplayerTheme.Factory turns it into a theme.
 */
data class MCDPGMiniplayerThemeData(
    val values: MCDPGMiniplayerValues,
    val dimens: MCDPGMiniplayerDimens,
    val colors: MCDPGMiniplayerColors,
)

/**
 * @property crop whether the cover art is cropped to fill its frame
 */
data class MCDPGMiniplayerValues(
    val crop: Boolean,
) {
    /** The cropped cover is drawn blurred behind the player. */
    val showBackgroundImage: Boolean get() = crop
}

/**
 * Sizes in dp.
 */
data class MCDPGMiniplayerDimens(
    val loaderSize: Float,
    val artworkRadius: Float,
)

/**
 * Colour resources.
 */
data class MCDPGMiniplayerColors(
    @ColorRes val fill: Int,
    @ColorRes val background: Int,
    @ColorRes val iconTint: Int,
    @ColorRes val artwork: Int,
    @ColorRes val playPauseButton: Int,
    @ColorRes val text: Int,
)
