/*
 * Registers the audio player monitor as a Koin factory, so each injection point receives its own
 * monitor built by MonitorModuleFactory.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.module.Module
import nl.garnolin.mcdpg.amalia.player.modern.audio.error.crashlytics.AudioPlayerMonitor

internal object MonitorModule : (Module) -> Unit {
  override fun invoke(module: Module) {
    module.factory<AudioPlayerMonitor>(definition = MonitorModuleFactory)
  }
}
