/*
 * Koin definitions that expose the registered content module instance and its settings for
 * injection.
 */
package nl.garnolin.mcdpg.amalia.auth.content.di

import nl.garnolin.mcdpg.amalia.auth.content.AmaliaAuthContentModule
import nl.garnolin.mcdpg.amalia.auth.content.AmaliaAuthContentSettings
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.dsl.module

private val amaliaModule = module(createdAtStart = false) {
    single<AmaliaAuthContentModule> {
        // The module is looked up in the registry, not constructed, so resolving fails with
        // IllegalStateException until it has been registered.
        val module = get<AmaliaModuleRegistry>().get(AmaliaAuthContentModule::class)
            ?: throw IllegalStateException("No module registered for ${AmaliaAuthContentModule::class}")
        module as AmaliaAuthContentModule
    }
    // As a factory, settings are re-read from the single module on each request.
    factory<AmaliaAuthContentSettings> { get<AmaliaAuthContentModule>().settings }
}

val authContentModules = listOf(amaliaModule)
