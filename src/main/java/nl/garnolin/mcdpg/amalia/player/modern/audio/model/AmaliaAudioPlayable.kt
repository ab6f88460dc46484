package nl.garnolin.mcdpg.amalia.player.modern.audio.model

import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayable

/**
 * A piece of audio for the audio player: a podcast episode, an article read aloud or a radio
 * stream.
 *
 * @property duration the duration in milliseconds, 0 when unknown
 * @property url the audio stream
 * @property publicationTimestamp when the audio was published, in milliseconds since the epoch
 */
@Parcelize
data class AmaliaAudioPlayable(
    override val mediaId: String,
    override val type: PlaybackType.Audio,
    val duration: Long,
    val url: String,
    override val imageUrl: String?,
    override val title: String?,
    override val subtitle: String?,
    override val isPremium: Boolean,
    override val isLive: Boolean,
    val publicationTimestamp: Long,
    val shareInfo: ShareInfo?,
    val description: String?,
    val trackingParameters: AmaliaAudioTrackingParameters,
) : AmaliaPlayable {

    /**
     * Who owns the shared audio player is kept by this id; one media id plays as one playable.
     */
    val playableId: String
        get() = mediaId
}
