/*
 * Koin definition that creates an empty shared player owner holder; the controller factory and
 * current player provider definitions both request this type from their scope.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder

internal object PlayerSharedOwnerHolderFactory : (Scope, ParametersHolder) -> AudioSharedPlayerOwnerHolder {
  override fun invoke(single: Scope, it: ParametersHolder): AudioSharedPlayerOwnerHolder = AudioSharedPlayerOwnerHolder()
}
