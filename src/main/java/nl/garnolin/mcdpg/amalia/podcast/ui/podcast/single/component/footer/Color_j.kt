package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.footer

import androidx.compose.ui.graphics.Color

/** Compose's Color.White under the obfuscated getter name that the embed's bookmark toggle calls. */
internal fun Color.Companion.j(): Color = White
