package nl.garnolin.mcdpg.amalia.player.legacy.engine

import android.os.Build
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import nl.garnolin.mcdpg.amalia.sdk.model.Platform

/**
 * @property logging what the engine's monitoring writes to the log
 * @property platform the platform that the monitoring tags
 */
class AmaliaPlayerLegacyEngineSettings(
    val logging: Logging = Logging(),
    val platform: Platform = Platform(name = "Android", version = Build.VERSION.RELEASE.orEmpty(), code = Build.VERSION.SDK_INT),
) : AmaliaModuleSettings {

    /** @property analyticsEnabled whether the tracking and monitoring events are logged */
    class Logging(val analyticsEnabled: Boolean = false)

    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaPlayerLegacyEngineSettings = AmaliaPlayerLegacyEngineSettings()
    }
}
