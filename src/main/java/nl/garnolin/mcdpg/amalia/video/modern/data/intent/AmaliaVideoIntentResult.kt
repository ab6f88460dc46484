package nl.garnolin.mcdpg.amalia.video.modern.data.intent

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable

/**
 * Models the result for an [MCDPGVideoIntent] after the [AmaliaVideoIntentResolver] has attempted to resolve it.
 */
internal sealed interface AmaliaVideoIntentResult {

    /**
     * Models an error that occurred while resolving the [MCDPGVideoIntent].
     *
     * @param error The [AmaliaException] that occurred during the intent resolution.
     */
    data class Failure(val error: AmaliaException) : AmaliaVideoIntentResult

    /**
     * Models a successful outcome for resolving the [MCDPGVideoIntent].
     *
     * @param playable The [AmaliaVideoPlayable] that the [MCDPGVideoIntent] was resolved to.
     */
    data class Success(val playable: AmaliaVideoPlayable) : AmaliaVideoIntentResult
}
