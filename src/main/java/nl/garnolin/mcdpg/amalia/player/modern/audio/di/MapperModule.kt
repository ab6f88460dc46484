/*
 * Adds the media item mapper to a Koin module as a factory, so each injection point gets a new
 * mapper from MapperModuleFactory.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.module.Module
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper

internal object MapperModule : (Module) -> Unit {
  override fun invoke(module: Module) {
    module.factory<AmaliaAudioPlayableMediaItemMapper>(definition = MapperModuleFactory)
  }
}
