package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/** Compose's Color.White under the obfuscated getter name that the embed's header calls. */
internal fun Color.Companion.j(): Color = White

/** Compose's FontWeight.Bold under the obfuscated getter name that the embed's title calls. */
internal fun FontWeight.Companion.a(): FontWeight = Bold
