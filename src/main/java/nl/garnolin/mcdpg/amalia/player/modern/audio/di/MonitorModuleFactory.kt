/*
 * Koin definition that builds an audio player monitor around the crashlytics wrapper, which it
 * resolves from the same scope with no qualifier or parameters.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.player.modern.audio.error.crashlytics.AudioPlayerMonitor

internal object MonitorModuleFactory : (Scope, ParametersHolder) -> AudioPlayerMonitor {
  /**
   * Resolution throws if no default AmaliaCrashlytics definition is reachable from this scope.
   */
  override fun invoke(factory: Scope, it: ParametersHolder): AudioPlayerMonitor =
      AudioPlayerMonitor(factory.get(AmaliaCrashlytics::class, null, null))
}
