/*
 * Builds the push bell icons of a game's details from the theme's branding and typography colours.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.push

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.R
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory

/**
 * The push bell of a game's details: the same bell, in the brand colour when subscribed.
 */
data class PushThemeData(val icons: Icons) {

    data class Icons(val subscribed: Icon, val unsubscribed: Icon)

    /**
     * icon is a drawable resource id; color is the colour paired with that drawable.
     */
    data class Icon(@DrawableRes val icon: Int, val color: Color)

    class Factory(private val colorFactory: ColorFactory) {
        /**
         * Both states use the same drawable, so only the colour tells them apart. The branding's
         * primary colour marks subscribed and the title text colour marks unsubscribed. Each
         * create converts the colours again through ColorFactory.
         */
        fun create(
            branding: MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
        ): PushThemeData = PushThemeData(
            icons = Icons(
                subscribed = Icon(R.drawable.mcdpg_ic_notification_icon, colorFactory.create(branding.colors.primary)),
                unsubscribed = Icon(R.drawable.mcdpg_ic_notification_icon, colorFactory.create(typography.title.color)),
            ),
        )
    }
}
