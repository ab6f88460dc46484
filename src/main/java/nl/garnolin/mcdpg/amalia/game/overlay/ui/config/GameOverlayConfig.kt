package nl.garnolin.mcdpg.amalia.game.overlay.ui.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The overlay's launch argument: the resolved game, the signed-in user, the link's parameters for
 * the game and whether the game plays in landscape.
 */
@Parcelize
data class GameOverlayConfig(
    val gameId: String,
    val userId: String?,
    val deeplinkParams: Map<String, String>,
    val useLandscape: Boolean,
) : Parcelable {

    fun isLandscape(): Boolean = useLandscape
}
