package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import androidx.compose.ui.graphics.Color

/** Compose's Color.White under the obfuscated getter name that the success screen calls. */
internal fun Color.Companion.j(): Color = White
