/*
 * Builds a SentryHandler from the Android context, the device id provider, the SDK settings and a
 * prepared SentryContext.
 */
package nl.garnolin.mcdpg.amalia.core.monitoring

import android.content.Context
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.core.core.cache.AmaliaConfigManager
import nl.garnolin.mcdpg.amalia.monitoring.sentry.SentryContext
import nl.garnolin.mcdpg.amalia.monitoring.sentry.SentryHandler
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider

internal class SentryHandlerFactory(
    private val context: Context,
    private val deviceIdProvider: AmaliaDeviceIdProvider,
    private val coreModuleSettings: AmaliaCoreSettings,
    private val sdkSettings: AmaliaSdkSettings,
    private val sentryContext: SentryContext
) {
    /**
     * The Sentry configuration is read from AmaliaConfigManager.config each time create runs, and
     * the analyticsEnabled logging setting is passed as the third argument.
     */
    fun create(): SentryHandler = SentryHandler(
        context,
        deviceIdProvider,
        coreModuleSettings.logging.analyticsEnabled,
        sdkSettings,
        sentryContext,
        AmaliaConfigManager.config.sentry
    )
}
