/*
 * Koin definition that builds the media item mapper with no dependencies, ignoring both the scope
 * and any parameters supplied when the mapper is resolved.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper

internal object MapperModuleFactory : (Scope, ParametersHolder) -> AmaliaAudioPlayableMediaItemMapper {
  override fun invoke(factory: Scope, it: ParametersHolder): AmaliaAudioPlayableMediaItemMapper =
      AmaliaAudioPlayableMediaItemMapper()
}
