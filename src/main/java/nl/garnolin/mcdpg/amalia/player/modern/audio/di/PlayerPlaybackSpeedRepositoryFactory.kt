/*
 * Koin definition that builds the audio playback speed repository on top of the AmaliaCache
 * resolved from the scope, using no qualifier and no parameters.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository

internal object PlayerPlaybackSpeedRepositoryFactory : (Scope, ParametersHolder) -> AudioPlaybackSpeedRepository {
  override fun invoke(single: Scope, it: ParametersHolder): AudioPlaybackSpeedRepository =
      AudioPlaybackSpeedRepository(single.get(AmaliaCache::class, null, null))
}
