package nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How the player came back to the games destination.
 */
public sealed interface AmaliaGamesDestinationPlayerResult : Parcelable {

    @Parcelize
    public data object Success : AmaliaGamesDestinationPlayerResult

    public sealed interface Error : AmaliaGamesDestinationPlayerResult {

        /**
         * The publication is no longer available; the texts are those of the dialog that says so.
         */
        @Parcelize
        public data class GamePublicationGone(
            val title: String,
            val message: String,
            val cta: String,
        ) : Error
    }
}
