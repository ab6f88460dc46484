/*
 * Keeps a list of the video players it creates, and lets those players coordinate through it.
 * VideoPlayerFactory builds each player with two callbacks into this class. pausePlayers pauses
 * every tracked player whose id differs from the given player's id. removePlayer drops every entry
 * that matches by id. dispose first disposes every tracked player and then clears the list.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.coordinator

import androidx.media3.common.AdViewProvider
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.player.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.player.modern.video.player.DefaultVideoPlayer
import nl.garnolin.mcdpg.amalia.player.modern.video.player.VideoPlayerFactory
import java.util.concurrent.CopyOnWriteArrayList

internal class VideoPlayerCoordinator(
    private val videoPlayerFactory: VideoPlayerFactory
) : AmaliaVideoPlayerCoordinator {

    /**
     * The list is copy-on-write, so forEach walks a snapshot. A callback that removes a player
     * during the loop does not disturb the iteration.
     */
    private val players: CopyOnWriteArrayList<AmaliaVideoPlayer> = CopyOnWriteArrayList()

    private fun pausePlayers(except: AmaliaVideoPlayer) {
        players.forEach { player ->
            if (player.id == except.id) return@forEach
            player.pause()
        }
    }

    private fun removePlayer(player: AmaliaVideoPlayer) {
        players.removeAll { it.id == player.id }
    }

    override fun createPlayer(playable: AmaliaVideoPlayable, adViewProvider: AdViewProvider): AmaliaVideoPlayer {
        val player: DefaultVideoPlayer = videoPlayerFactory.create(
            adViewProvider,
            playable,
            ::pausePlayers,
            ::removePlayer
        )
        players.add(player)

        return player
    }

    override fun dispose() {
        players.forEach(AmaliaVideoPlayer::dispose)
        players.clear()
    }

    override fun getAll(): CopyOnWriteArrayList<AmaliaVideoPlayer> = players
}
