/*
 * Exposes the registered destination common UI module and its settings to Koin. The singleton is
 * looked up in AmaliaModuleRegistry on first resolution and throws there if the module was never
 * registered. The settings factory reads from that module on every request.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.di

import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiSettings
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        get<AmaliaModuleRegistry>().get(AmaliaDestinationCommonUiModule::class)
            ?: error("No module registered for ${AmaliaDestinationCommonUiModule::class}")
    }
    factory<AmaliaDestinationCommonUiSettings> { get<AmaliaDestinationCommonUiModule>().settings }
}

fun getCommonDestinationUiModules(): List<Module> = listOf(amaliaModule)
