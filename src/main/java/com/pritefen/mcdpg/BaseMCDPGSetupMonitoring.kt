/*
 * Monitoring settings hook whose invoke leaves the given builder unchanged.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringSettings

internal object BaseMCDPGSetupMonitoring : Function1<AmaliaMonitoringSettings.Builder, Unit> {
   override operator fun invoke(builder: AmaliaMonitoringSettings.Builder) {
   }
}
