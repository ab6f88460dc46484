/*
 * Registers the audio player's tracking objects in a Koin module when this block is invoked with
 * that module. The reducer factories and the state observer factory are built anew on each lookup,
 * while the reducer pool and the control tracking are singletons. As a result, observer factories
 * and control tracking resolved from the same container share one pool. The pool pulls in the
 * player reducer factory, which needs an MCDPGTrackingDispatcher to be resolvable from the
 * container.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.AmaliaAudioPlayerModernPlayerTrackingReducerPool
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.observer.AmaliaAudioPlayerModernTrackingStateObserver
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.player.AmaliaAudioPlayerModernPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingKeyFactory
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider
import org.koin.core.module.Module
import org.koin.core.scope.Scope

internal class TrackingModuleBlock : (Module) -> Unit {
    /**
     * Adds the tracking module components to the Koin dependency injection container.
     */
    override fun invoke(module: Module) {
        module.apply {
            factory {
                // this@factory hands over the Koin Scope of the definition lambda, so the helper
                // can resolve the dispatcher from it.
                createPlayerReducerFactoryBlock(this@factory)
            }

            factory {
                AmaliaAudioPlayerModernResolverTrackingReducer.Factory(
                    get<MCDPGTrackingDispatcher>(),
                    get<AmaliaPlayerTrackingSceneProvider>(),
                    get<AmaliaPlayerModernTrackingKeyFactory>()
                )
            }

            factory {
                AmaliaAudioPlayerModernTrackingStateObserver.Factory(
                    get<AmaliaAudioPlayerModernPlayerTrackingReducerPool>()
                )
            }

            // A single definition makes every resolution of the pool return the same instance, so
            // state observer factories and control tracking act on shared reducers.
            single {
                AmaliaAudioPlayerModernPlayerTrackingReducerPool(
                    get<AmaliaAudioPlayerModernPlayerTrackingReducer.Factory>()
                )
            }

            single {
                AmaliaAudioPlayerModernControlTracking(
                    get<AmaliaAudioPlayerModernPlayerTrackingReducerPool>()
                )
            }
        }
    }

    /**
     * The helper sits outside the definition lambda and has no Scope receiver, so it takes the
     * Scope explicitly to call get.
     */
    private fun createPlayerReducerFactoryBlock(
        scope: Scope
    ) = AmaliaAudioPlayerModernPlayerTrackingReducer.Factory(
        scope.get<MCDPGTrackingDispatcher>()
    )
}
