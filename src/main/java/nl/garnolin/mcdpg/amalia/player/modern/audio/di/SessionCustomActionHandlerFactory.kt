/*
 * Koin definition that builds a MediaCustomActionHandler, resolving both arguments from the scope
 * by type; resolution fails if either lacks a binding.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionCustomActionHandlerFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder) = MediaCustomActionHandler(
        scope.get(),
        scope.get()
    )
}
