/*
 * Koin definition that creates an empty session activity holder; NotificationModule registers it
 * as a single, so the whole graph shares one holder.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.SessionActivityHolder

internal object NotificationSessionActivityHolderFactory : (Scope, ParametersHolder) -> SessionActivityHolder {
  override fun invoke(single: Scope, it: ParametersHolder): SessionActivityHolder = SessionActivityHolder()
}
