/*
 * Koin definition that builds a new DelegatedMediaLibrarySessionCallback with no dependencies, so
 * the scope and parameters it receives are not read.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.DelegatedMediaLibrarySessionCallback
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SessionCallbackDelegateFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder) = DelegatedMediaLibrarySessionCallback()
}
