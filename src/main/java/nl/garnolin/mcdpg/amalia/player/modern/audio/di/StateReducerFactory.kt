/*
 * Koin definition that builds an AmaliaAudioPlayerStateReducer, resolving its single dependency
 * from the scope by type.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateReducer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StateReducerFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        AmaliaAudioPlayerStateReducer(
            scope.get()
        )
}
