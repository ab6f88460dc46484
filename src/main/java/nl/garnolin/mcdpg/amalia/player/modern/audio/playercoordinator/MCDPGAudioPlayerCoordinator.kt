/*
 * Lazily builds one shared coordinator on first access, taking its factory from the Koin
 * container.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

val MCDPGAudioPlayerCoordinator: LocalAudioPlayerCoordinator by lazy {
    val koin = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
    koin.get<LocalAudioPlayerCoordinatorFactory>().create()
}
