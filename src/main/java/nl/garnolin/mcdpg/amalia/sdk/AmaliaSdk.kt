/*
 * Sets up the SDK in one call. It first checks that each module's required dependencies are among
 * the given modules, and a missing one throws before Koin is started. It then builds and loads the
 * Koin definitions, records the registry for code outside Koin and runs the modules' lifecycle
 * hooks in a fixed order.
 */
package nl.garnolin.mcdpg.amalia.sdk

import android.content.Context
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.dsl.module

/**
 * Installs the SDK: starts its own Koin context, binds the settings, the module registry and each
 * module (as an [AmaliaModule] under its simple class name), loads the modules' Koin definitions
 * and then lets each module install itself.
 */
object AmaliaSdk {

    fun install(
        context: Context,
        settings: AmaliaSdkSettings,
        modules: List<AmaliaModule<*>>,
        isDevelopment: Boolean = false,
    ) {
        val registry = AmaliaModuleRegistry(modules)
        // Every missing dependency is named by its simple class name. For example, a module that
        // needs two absent modules gets both names, joined by commas.
        modules.forEach { module ->
            val missing = module.requiredDependencies().filterNot { registry.isInstalled(it) }
            if (missing.isNotEmpty()) {
                throw AmaliaIllegalStateException(
                    "${module::class.java.simpleName} needs ${missing.joinToString { it.java.simpleName }}",
                )
            }
        }

        val sdkModule = module {
            single { settings }
            single { registry }
            modules.forEach { amaliaModule ->
                single<AmaliaModule<*>>(AmaliaKoinModuleQualifiers.getQualifier(amaliaModule::class)) { amaliaModule }
            }
        }

        val koinContext = AmaliaKoinContext.instance
        koinContext.start(context)
        // The SDK's own definitions come first, followed by each module's definitions in list
        // order.
        koinContext.load(listOf(sdkModule) + modules.flatMap { it.provideKoinModules() })
        // This happens after loading, so AmaliaSdkRegistry.moduleRegistry throws until this point.
        AmaliaSdkRegistry.instance.register(registry)

        // install and onRegistered run per module in list order. onInstallationCompleted starts
        // only after every module has done both.
        modules.forEach { module ->
            module.install(context.applicationContext)
            module.onRegistered()
        }
        modules.forEach { it.onInstallationCompleted() }
        // The log is written only in development.
        if (isDevelopment) {
            log("Amalia SDK installed with ${modules.size} modules")
        }
    }
}
