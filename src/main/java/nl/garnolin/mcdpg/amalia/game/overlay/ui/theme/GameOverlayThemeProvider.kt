/*
 * Turns MCDPGGameOverlayThemeData, which holds colour and drawable resource ids, into a
 * GameOverlayTheme for light or dark mode. createTheme maps colours and icons through separate
 * private extensions. Toolbar colours are resolved through the context, skeleton colours are fixed
 * AmaliaColors chosen by the mode flag, and icon ids pass through unchanged.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

internal class GameOverlayThemeProvider(
    private val context: Context,
    private val themeData: MCDPGGameOverlayThemeData
) {

    /**
     * Uses ContextCompat to resolve a colour resource id to its ARGB value for the context's
     * current configuration, then wraps that value as a Compose Color.
     */
    private fun @receiver:ColorRes Int.toComposeColor(context: Context) =
        Color(ContextCompat.getColor(context, this))

    /**
     * Only the skeleton depends on isDarkTheme; the toolbar gets whatever the context resolves for
     * its resource ids.
     */
    private fun MCDPGGameOverlayThemeData.Colors.toDomain(
        context: Context,
        isDarkTheme: Boolean
    ) = GameOverlayTheme.Colors(
        toolbar = GameOverlayTheme.Colors.Toolbar(
            toolbarBackgroundRes.toComposeColor(context),
            closeIconRes.toComposeColor(context),
            shareIconRes.toComposeColor(context)
        ),
        skeleton = GameOverlayTheme.Colors.Skeleton(
            if (isDarkTheme) AmaliaColors.BlackRussian else AmaliaColors.WildSand,
            if (isDarkTheme) AmaliaColors.BlackPearl else AmaliaColors.White
        )
    )

    private fun MCDPGGameOverlayThemeData.Icons.toDomain() = GameOverlayTheme.Icons(
        closeIconRes = closeIconRes,
        shareIconRes = shareIconRes
    )

    /**
     * Resolves the colours again on every call and returns a new object; nothing is cached.
     */
    fun createTheme(isDarkTheme: Boolean): GameOverlayTheme {
        return GameOverlayTheme(
            colors = themeData.colors.toDomain(context, isDarkTheme),
            icons = themeData.icons.toDomain()
        )
    }
}
