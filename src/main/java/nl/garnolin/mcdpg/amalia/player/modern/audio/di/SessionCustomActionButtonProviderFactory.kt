/*
 * Koin definition that builds a MediaCustomActionButtonProvider from three dependencies, each
 * resolved from the scope by the type its constructor parameter expects.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionButtonProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionCustomActionButtonProviderFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder) = MediaCustomActionButtonProvider(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
