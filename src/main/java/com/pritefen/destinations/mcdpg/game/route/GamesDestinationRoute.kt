package com.pritefen.destinations.mcdpg.game.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The app's route into the games destination, passed as the "route" argument of the fun tab.
 */
sealed interface GamesDestinationRoute : Parcelable {

    @Parcelize
    data object Home : GamesDestinationRoute

    sealed interface Details : GamesDestinationRoute {
        val gameId: String

        @Parcelize
        data class FromHome(override val gameId: String) : Details

        @Parcelize
        data class Standalone(override val gameId: String) : Details
    }
}
