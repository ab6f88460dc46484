/*
 * Koin definition that assembles the media notification provider from four dependencies looked up
 * in the calling scope: the Android Context, AmaliaPlayerModernAudioModule, the session command
 * provider and the custom action button provider.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import android.content.Context
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.MediaSessionAvailableCommandProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionButtonProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.notification.MediaNotificationProvider

internal object NotificationProviderFactory : (Scope, ParametersHolder) -> MediaNotificationProvider {
  /**
   * With the factory registration in NotificationModule, each notification provider built here
   * gets its own command provider; every lookup passes no qualifier and no parameters, so only the
   * default definition of each type can satisfy it.
   */
  override fun invoke(factory: Scope, it: ParametersHolder): MediaNotificationProvider =
      MediaNotificationProvider(
          factory.get(Context::class, null, null),
          factory.get(AmaliaPlayerModernAudioModule::class, null, null),
          factory.get(MediaSessionAvailableCommandProvider::class, null, null),
          factory.get(MediaCustomActionButtonProvider::class, null, null)
      )
}
