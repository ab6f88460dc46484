/*
 * Koin definition that builds an AmaliaAudioPlayerStateMachineFactory, resolving its single
 * dependency from the scope by type.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachineFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StateMachineFactoryDefinitionFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder) = AmaliaAudioPlayerStateMachineFactory(
        scope.get()
    )
}
