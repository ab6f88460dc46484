package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the game overlay opens: one game, or the latest game of a genre.
 */
public sealed interface MCDPGGameOverlayId : Parcelable {

    @Parcelize
    public data class Game(val gameId: String) : MCDPGGameOverlayId

    @Parcelize
    public data class Genre(val gameGenre: String) : MCDPGGameOverlayId
}
