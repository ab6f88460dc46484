package nl.garnolin.mcdpg.amalia.player.modern.tracking

import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType

/**
 * The key under which the tracking of one played item is kept: its id within its kind of media.
 */
class AmaliaPlayerModernTrackingKeyFactory {

    fun create(mcId: String, playbackType: PlaybackType): String = "${playbackType::class.java.simpleName}:$mcId"
}
