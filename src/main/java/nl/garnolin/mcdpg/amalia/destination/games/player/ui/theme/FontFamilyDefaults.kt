/*
 * Exposes the shared Roboto font family as the default family for this theme package.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.compose.ui.text.font.FontFamily
import nl.garnolin.mcdpg.amalia.common.compose.font.FontRoboto

internal object FontFamilyDefaults {

    val roboto: FontFamily = FontRoboto.fontFamily
}
