/*
 * Exposes one video player coordinator, created from the Koin-provided factory on first access and
 * reused afterwards.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.playercoordinator

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

internal val MCDPGVideoPlayerCoordinator: LocalVideoPlayerCoordinator by lazy {
    AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        .get<LocalVideoPlayerCoordinatorFactory>()
        .create()
}
