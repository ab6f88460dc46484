package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import nl.garnolin.mcdpg.amalia.model.AdResponse
import nl.garnolin.mcdpg.amalia.model.ControlOptions
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions

/**
 * The ad shown before or inside a game ([videoUrl] is the game's page, [publisher] its origin).
 * What the ad request brings in is kept in [extra].
 */
data class GameAdMediaSource(
    val videoUrl: String,
    val publisher: String,
) : AdMediaSource() {

    var playbackOptions: PlaybackOptions = PlaybackOptions()

    var controlOptions: ControlOptions = ControlOptions()

    var extra: Extra? = null
        private set

    /**
     * Changes a copy of the extra data and keeps that copy, as MyChannelsMediaSource does.
     */
    fun updateExtra(update: (Extra) -> Unit) {
        extra = (extra?.copy() ?: Extra()).also(update)
    }

    override fun withBase(base: AmaliaMediaSource): GameAdMediaSource {
        super.withBase(base)
        if (base is GameAdMediaSource) {
            extra = base.extra
            playbackOptions = base.playbackOptions
            controlOptions = base.controlOptions
        }
        return this
    }

    /** The data fetched for the ad: the ad service's response. */
    data class Extra(var adResponse: AdResponse? = null)
}
