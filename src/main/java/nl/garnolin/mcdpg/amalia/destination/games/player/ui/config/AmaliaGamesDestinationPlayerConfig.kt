package nl.garnolin.mcdpg.amalia.destination.games.player.ui.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the games destination asks the player for: the publication to play and the parameters
 * that the game starts with.
 */
@Parcelize
public data class AmaliaGamesDestinationPlayerConfig(
    val publicationId: String,
    val startParams: Map<String, String>,
) : Parcelable
