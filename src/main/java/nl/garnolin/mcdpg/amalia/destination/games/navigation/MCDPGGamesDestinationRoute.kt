package nl.garnolin.mcdpg.amalia.destination.games.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The screen that the host app opens the games destination on.
 */
public sealed interface MCDPGGamesDestinationRoute : Parcelable {

    @Parcelize
    public data object Home : MCDPGGamesDestinationRoute

    public sealed interface Details : MCDPGGamesDestinationRoute {
        public val id: Id

        @Parcelize
        public data class Id(val gameId: String) : Parcelable

        /**
         * A game's details on top of the home screen: back returns to home.
         */
        @Parcelize
        public data class FromHome(override val id: Id) : Details

        /**
         * A game's details alone: back leaves the destination.
         */
        @Parcelize
        public data class Standalone(override val id: Id) : Details
    }
}
