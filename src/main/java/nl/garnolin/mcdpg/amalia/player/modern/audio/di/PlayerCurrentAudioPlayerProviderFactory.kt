/*
 * Koin definition that creates the current audio player provider from the shared player owner
 * holder and the audio player factory, both resolved from the scope passed in.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlayerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder

internal object PlayerCurrentAudioPlayerProviderFactory :
    (Scope, ParametersHolder) -> AmaliaCurrentAudioPlayerProvider {
  /**
   * Both dependencies are fetched without qualifiers or parameters, so this provider shares an
   * owner holder with the controller factory whenever that holder is registered as a single.
   */
  override fun invoke(single: Scope, it: ParametersHolder):
      AmaliaCurrentAudioPlayerProvider =
      AmaliaCurrentAudioPlayerProvider(
          single.get(AudioSharedPlayerOwnerHolder::class, null, null),
          single.get(AudioPlayerFactory::class, null, null),
      )
}
