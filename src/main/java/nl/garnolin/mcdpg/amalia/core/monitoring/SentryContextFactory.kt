/*
 * Builds a SentryContext from the injected settings, device id provider and module registry, and
 * adds the version name from BuildConfig.
 */
package nl.garnolin.mcdpg.amalia.core.monitoring

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.monitoring.sentry.SentryContext
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkSettings
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.sdk.version.BuildConfig
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry

internal class SentryContextFactory(
    private val deviceIdProvider: AmaliaDeviceIdProvider,
    private val coreModuleSettings: AmaliaCoreSettings,
    private val sdkSettings: AmaliaSdkSettings,
    private val networkSettings: AmaliaNetworkSettings,
    private val moduleRegistry: AmaliaModuleRegistry
) {
    /**
     * Core settings are used twice: their toString text goes into moduleSettings and their
     * platform field into platform. Each call builds a new context.
     */
    fun create(): SentryContext = SentryContext(
        deviceIdProvider = deviceIdProvider,
        sdkSettings = sdkSettings,
        networkSettings = networkSettings,
        moduleRegistry = moduleRegistry,
        maximaVersion = BuildConfig.AMALIA_VERSION_NAME,
        moduleSettings = coreModuleSettings.toString(),
        platform = coreModuleSettings.platform
    )
}
