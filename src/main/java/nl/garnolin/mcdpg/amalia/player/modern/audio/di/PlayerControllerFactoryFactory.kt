/*
 * Koin definition that builds the factory for playable media controllers and wires in the shared
 * player owner holder and the media item mapper from the calling scope.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.playablecontroller.PlayableMediaControllerFactory

internal object PlayerControllerFactoryFactory : (Scope, ParametersHolder) -> PlayableMediaControllerFactory {
  /**
   * MapperModule registers the mapper as a factory, so each controller factory built here holds
   * its own mapper, while the owner holder is whatever that type's definition yields.
   */
  override fun invoke(factory: Scope, it: ParametersHolder): PlayableMediaControllerFactory =
      PlayableMediaControllerFactory(
          factory.get(AudioSharedPlayerOwnerHolder::class, null, null),
          factory.get(AmaliaAudioPlayableMediaItemMapper::class, null, null)
      )
}
