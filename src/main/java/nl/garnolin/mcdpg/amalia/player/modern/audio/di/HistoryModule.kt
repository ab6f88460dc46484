/*
 * Registers the history state-observer factory type in a Koin module as a factory, so every lookup
 * runs PersistHistoryFactory and receives a new instance.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.module.Module
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.stateobserver.history.PersistHistoryStateObserverFactory

internal object HistoryModule : (Module) -> Unit {
  override fun invoke(module: Module) {
    module.factory<PersistHistoryStateObserverFactory>(definition = PersistHistoryFactory)
  }
}
