/*
 * Exposes a video coordinator that is created lazily, on first access, from the factory in the
 * Amalia Koin instance.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.coordinator

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

val MCDPGVideoPlayerCoordinator: AmaliaVideoPlayerCoordinator by lazy {
    AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get<VideoPlayerCoordinatorFactory>().create()
}
