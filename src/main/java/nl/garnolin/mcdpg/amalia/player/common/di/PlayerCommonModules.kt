/*
 * Supplies the Koin definitions of the player common module: the registered module and its
 * settings, a package validator built on Koin's Android context, and an exception mapper. The
 * validator and the mapper are new instances on each injection.
 */
package nl.garnolin.mcdpg.amalia.player.common.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonSettings
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.player.common.packagevalidator.MediaBrowserPackageValidator
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaPlayerCommonModule> {
        // Throws IllegalStateException on first injection if the module was not registered.
        get<AmaliaModuleRegistry>().get(AmaliaPlayerCommonModule::class)
            ?: error("No module registered for ${AmaliaPlayerCommonModule::class}")
    }
    // Each injection reads the module's settings.
    factory<AmaliaPlayerCommonSettings> { get<AmaliaPlayerCommonModule>().settings }
}

private val packageValidatorModule = module {
    factory { MediaBrowserPackageValidator(androidContext()) }
}

private val exceptionModule = module {
    factory { AmaliaNetworkExceptionMapper() }
}

val playerCommonModules: List<Module> = listOf(amaliaModule, packageValidatorModule, exceptionModule)
