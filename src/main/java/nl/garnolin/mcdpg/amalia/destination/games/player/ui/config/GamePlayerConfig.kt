package nl.garnolin.mcdpg.amalia.destination.games.player.ui.config

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * The verified publication that the player activity plays. Each config is one play session, which
 * the tracking and the debug data share through [sessionId].
 */
@Parcelize
public data class GamePlayerConfig(
    val publicationId: String,
    val startParams: Map<String, String>,
    val orientation: Orientation,
    val sessionId: String = UUID.randomUUID().toString(),
) : Parcelable {

    public enum class Orientation {
        Portrait,
        Landscape,
    }
}
