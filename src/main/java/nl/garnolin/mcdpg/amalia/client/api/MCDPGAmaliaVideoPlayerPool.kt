package nl.garnolin.mcdpg.amalia.client.api

import nl.garnolin.mcdpg.amalia.player.modern.video.coordinator.AmaliaVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.video.coordinator.MCDPGVideoPlayerCoordinator

/**
 * The host app's hold on the SDK's video players: all of them, wherever they were started.
 */
class MCDPGAmaliaVideoPlayerPool private constructor(
    private val coordinator: () -> AmaliaVideoPlayerCoordinator,
) {
    /**
     * Stops every video player that the SDK holds.
     */
    fun stopAllVideos() {
        coordinator().getAll().forEach { player -> player.stop() }
    }

    companion object {
        /** One pool for the process, over the SDK's video player coordinator. */
        private val shared by lazy { MCDPGAmaliaVideoPlayerPool { MCDPGVideoPlayerCoordinator } }

        @JvmStatic
        fun getInstance(): MCDPGAmaliaVideoPlayerPool = shared
    }
}
