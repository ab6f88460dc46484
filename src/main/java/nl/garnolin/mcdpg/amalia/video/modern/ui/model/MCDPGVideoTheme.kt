/*
 * Holds three colour pairs, each a primary colour and the colour drawn on it. By default primary
 * is white with black, and auth and subscribed share yellow with black.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.model

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

data class MCDPGVideoTheme(
    val primaryColor: Color = AmaliaColors.White,
    val onPrimaryColor: Color = AmaliaColors.Black,
    val authPrimaryColor: Color = AmaliaColors.AuthYellow,
    val authOnPrimaryColor: Color = AmaliaColors.Black,
    val subscribedPrimaryColor: Color = AmaliaColors.AuthYellow,
    val subscribedOnPrimaryColor: Color = AmaliaColors.Black
)
