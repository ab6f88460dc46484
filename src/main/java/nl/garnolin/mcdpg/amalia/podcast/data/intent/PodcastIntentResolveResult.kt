package nl.garnolin.mcdpg.amalia.podcast.data.intent

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable

/**
 * The playable of a [PodcastIntent], or why there is none.
 */
sealed interface PodcastIntentResolveResult {
    data class Success(val playable: AmaliaAudioPlayable) : PodcastIntentResolveResult

    data class Failure(val exception: AmaliaException) : PodcastIntentResolveResult
}
