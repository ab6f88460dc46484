/*
 * Koin definition that builds AmaliaAudioPlayerModernPlayerTrackingReducer.Factory, resolving four
 * dependencies from the scope by type; named arguments tie each resolved value to its parameter
 * regardless of order.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.player.AmaliaAudioPlayerModernPlayerTrackingReducer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TrackingReducerFactoryDefinition {
    operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        AmaliaAudioPlayerModernPlayerTrackingReducer.Factory(
            trackingDispatcher = scope.get(),
            playerSceneProvider = scope.get(),
            trackingKeyFactory = scope.get(),
            delayedTaskFactory = scope.get()
        )
}
