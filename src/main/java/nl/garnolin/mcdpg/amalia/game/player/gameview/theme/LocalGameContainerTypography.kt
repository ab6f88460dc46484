/*
 * Declares the static composition local for game container typography; it has no default, so
 * reading it outside Theme throws AmaliaIllegalStateException.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.runtime.staticCompositionLocalOf

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

internal val LocalGameContainerTypography = staticCompositionLocalOf<GameContainerTypography> {
    throw AmaliaIllegalStateException("CompositionLocal GameContainerTypography not present - should be provided during theme setup")
}
