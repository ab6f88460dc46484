/*
 * Creates a new VideoPlayerCoordinator on each create call, and every coordinator shares the one
 * VideoPlayerFactory.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.coordinator

import nl.garnolin.mcdpg.amalia.player.modern.video.player.VideoPlayerFactory

internal class VideoPlayerCoordinatorFactory(
    private val videoPlayerFactory: VideoPlayerFactory
) {
    fun create() = VideoPlayerCoordinator(videoPlayerFactory = videoPlayerFactory)
}
