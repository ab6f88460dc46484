/*
 * Persistence settings hook whose invoke makes no calls on the builder it receives.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceSettings

internal object BaseMCDPGSetupPersistence : Function1<AmaliaPersistenceSettings.Builder, Unit> {
   override operator fun invoke(builder: AmaliaPersistenceSettings.Builder) {
   }
}
