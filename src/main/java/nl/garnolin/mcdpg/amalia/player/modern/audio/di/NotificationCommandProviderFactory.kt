/*
 * Koin definition that creates the media session command provider and hands it the custom action
 * command mapper resolved from the calling scope.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.MediaSessionAvailableCommandProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper

internal object NotificationCommandProviderFactory : (Scope, ParametersHolder) -> MediaSessionAvailableCommandProvider {
  /**
   * The parameters holder is ignored, so callers cannot pass the mapper in; it must be registered
   * in the graph without a qualifier, or resolution throws.
   */
  override fun invoke(factory: Scope, it: ParametersHolder): MediaSessionAvailableCommandProvider =
      MediaSessionAvailableCommandProvider(factory.get(MediaCustomActionSessionCommandMapper::class, null, null))
}
