package nl.garnolin.mcdpg.amalia.podcast.data.intent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters

/**
 * A request to play the podcast episode [id], with how its playback was started.
 */
@Parcelize
data class PodcastIntent(
    val id: String,
    val trackingParameters: AmaliaAudioTrackingParameters,
) : Parcelable
