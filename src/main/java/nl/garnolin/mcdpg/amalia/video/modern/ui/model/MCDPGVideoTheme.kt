package nl.garnolin.mcdpg.amalia.video.modern.ui.model

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Each primary colour has a matching on-colour; auth and subscribed defaults share the same
 * authYellow and black pair.
 */
data class MCDPGVideoTheme(
    val primaryColor: Color = AmaliaColors.white,
    val onPrimaryColor: Color = AmaliaColors.black,
    val authPrimaryColor: Color = AmaliaColors.authYellow,
    val authOnPrimaryColor: Color = AmaliaColors.black,
    val subscribedPrimaryColor: Color = AmaliaColors.authYellow,
    val subscribedOnPrimaryColor: Color = AmaliaColors.black
)
