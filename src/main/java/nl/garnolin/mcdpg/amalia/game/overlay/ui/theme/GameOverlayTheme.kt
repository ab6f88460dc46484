/*
 * Holds the resolved colours and icon resource ids that the overlay UI draws with;
 * GameOverlayThemeProvider builds it from theme data.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

internal data class GameOverlayTheme(val colors: Colors, val icons: Icons) {

    internal data class Colors(val toolbar: Toolbar, val skeleton: Skeleton) {

        internal data class Toolbar(
            val background: Color,
            val closeIcon: Color,
            val shareIcon: Color
        )

        /**
         * Skeleton colours are picked by dark or light mode, not read from resources.
         */
        internal data class Skeleton(val background: Color, val highlight: Color)
    }

    /**
     * These stay as drawable resource ids, copied unchanged from the theme data.
     */
    internal data class Icons(
        @param:DrawableRes val closeIconRes: Int,
        @param:DrawableRes val shareIconRes: Int
    )
}
