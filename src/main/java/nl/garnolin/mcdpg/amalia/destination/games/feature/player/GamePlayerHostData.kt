package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The publication that the player host launches, with the start parameters handed to the game.
 */
@Parcelize
data class GamePlayerHostData(
    val publicationId: String,
    val startParams: Map<String, String>,
) : Parcelable
