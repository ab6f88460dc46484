/*
 * Gives Koin a definition that builds a MediaSessionCallbackDelegateRegistry with no dependencies.
 * Whether instances are shared depends on the kind it is registered under.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.MediaSessionCallbackDelegateRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MediaSessionCallbackDelegateRegistryDefinition : Function2<Scope, ParametersHolder, MediaSessionCallbackDelegateRegistry> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaSessionCallbackDelegateRegistry {
        return MediaSessionCallbackDelegateRegistry()
    }
}
