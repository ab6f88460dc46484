/*
 * Declares the video coordinator contract, which adds to the generic PlayerCoordinator a way to
 * create a player from a playable and an ad view provider.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.coordinator

import androidx.media3.common.AdViewProvider
import nl.garnolin.mcdpg.amalia.player.modern.core.playercoordinator.PlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.player.AmaliaVideoPlayer

interface AmaliaVideoPlayerCoordinator : PlayerCoordinator<AmaliaVideoPlayable, AmaliaVideoPlayer> {

    fun createPlayer(playable: AmaliaVideoPlayable, adViewProvider: AdViewProvider): AmaliaVideoPlayer
}
