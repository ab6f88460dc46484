/*
 * Holds the overlay's colour and icon resource ids, passed through AmaliaGameOverlaySettings to
 * GameOverlayThemeProvider.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.game.overlay.R

/**
 * The overlay's theme as the host app sets it: resource ids, resolved by GameOverlayThemeProvider.
 */
public data class MCDPGGameOverlayThemeData(
    val colors: Colors = Colors(),
    val icons: Icons = Icons(),
) {
    /**
     * Defaults: a black toolbar with white close and share icons.
     */
    public data class Colors(
        @param:ColorRes val toolbarBackgroundRes: Int = R.color.black,
        @param:ColorRes val closeIconRes: Int = R.color.white,
        @param:ColorRes val shareIconRes: Int = R.color.white,
    )

    /**
     * Defaults to the library's own close and share drawables.
     */
    public data class Icons(
        @param:DrawableRes val closeIconRes: Int = R.drawable.mcdpg_ic_close,
        @param:DrawableRes val shareIconRes: Int = R.drawable.mcdpg_ic_share,
    )
}
