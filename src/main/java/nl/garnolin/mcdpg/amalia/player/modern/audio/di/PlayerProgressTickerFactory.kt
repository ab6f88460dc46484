/*
 * Koin definition that creates a progress ticker with no dependencies; it takes the scope and
 * parameters only to match Koin's definition type.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AudioPlayerProgressTicker

internal object PlayerProgressTickerFactory : (Scope, ParametersHolder) -> AudioPlayerProgressTicker {
  override fun invoke(factory: Scope, it: ParametersHolder): AudioPlayerProgressTicker = AudioPlayerProgressTicker()
}
