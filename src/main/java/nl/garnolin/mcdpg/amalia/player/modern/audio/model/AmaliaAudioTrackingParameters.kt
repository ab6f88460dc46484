package nl.garnolin.mcdpg.amalia.player.modern.audio.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a playback session started, for the player tracking.
 */
@Parcelize
data class AmaliaAudioTrackingParameters(
    val sessionId: String,
    val startingMethod: StartingMethod,
    val playerPlaybackMode: MCDPGAudioPlayerPlaybackMode,
) : Parcelable {

    enum class StartingMethod {
        ClickToPlay,
        AutoPlayNext,
    }
}
