/*
 * Koin definition that builds an empty MediaSessionCallbackDelegateRegistry, reading nothing from
 * the scope or the call parameters.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.MediaSessionCallbackDelegateRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionCallbackRegistryFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder) = MediaSessionCallbackDelegateRegistry()
}
