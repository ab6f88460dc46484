/*
 * Koin definition that builds a MediaCustomActionSessionCommandMapper with no dependencies,
 * ignoring both the scope and the call parameters.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionCustomActionSessionCommandMapperFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder) = MediaCustomActionSessionCommandMapper()
}
