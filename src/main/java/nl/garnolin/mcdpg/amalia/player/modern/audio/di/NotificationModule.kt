/*
 * Registers the notification pieces with Koin: one shared session activity holder, plus factories
 * for the command provider and the notification provider. NotificationProviderFactory looks up the
 * command provider registered here, so both must be in the same graph; lookups happen when get is
 * called, so declaration order within the module does not matter.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.module.Module
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.SessionActivityHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.MediaSessionAvailableCommandProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.notification.MediaNotificationProvider

internal object NotificationModule : (Module) -> Unit {
  override fun invoke(module: Module) {
    // Single instance; created eagerly when the module is marked created-at-start
    module.single<SessionActivityHolder>(definition = NotificationSessionActivityHolderFactory)
    // Gives a new command provider on every resolution, including the one built for each
    // notification provider.
    module.factory<MediaSessionAvailableCommandProvider>(definition = NotificationCommandProviderFactory)
    module.factory<MediaNotificationProvider>(definition = NotificationProviderFactory)
  }
}
