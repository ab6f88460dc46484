/*
 * Koin wiring that exposes the registered common Compose module and its settings.
 */
package nl.garnolin.mcdpg.amalia.common.compose.di

import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    // Fails at first injection when the registry holds no such module, or holds one of another
    // type.
    single {
        get<AmaliaModuleRegistry>().get(AmaliaCommonComposeModule::class) as? AmaliaCommonComposeModule
            ?: error("No module registered for ${AmaliaCommonComposeModule::class}")
    }
    // A factory, so the settings are read from the module on each request.
    factory { get<AmaliaCommonComposeModule>().settings }
}

internal val commonComposeModules: List<Module> = listOf(amaliaModule)
