package dependencies

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.player.modern.video.AmaliaPlayerModernVideoModule
import nl.garnolin.mcdpg.amalia.video.modern.data.AmaliaVideoModernDataModule

/**
 * The modules that a module needs installed beside it; AmaliaSdk.install checks them.
 * The assets module needs none.
 */
object ModuleDependencies {
    fun defaults(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    /**
     * For the modules whose Koin definitions only reach the SDK's own bindings (settings,
     * registry) and those that the host always installs: none to check.
     */
    fun requiredModules(): Set<KClass<out AmaliaModule<*>>> = defaults()

    /**
     * For the destinations' common UI and podcast data modules: none to check.
     */
    fun defaultDependencies(): Set<KClass<out AmaliaModule<*>>> = defaults()

    /**
     * The modern video UI: its frames resolve intents through the video data module and play with
     * the modern video player; its auth gate asks the auth core's provider and reports to the
     * monitor.
     */
    fun videoModernUiDependencies(): Set<KClass<out AmaliaModule<*>>> = setOf(
        AmaliaVideoModernDataModule::class,
        AmaliaPlayerModernVideoModule::class,
        AmaliaAuthCoreModule::class,
        AmaliaMonitoringModule::class,
    )
}
