package nl.garnolin.mcdpg.amalia.module.definition

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import org.koin.core.module.Module

/**
 * A part of the Amalia SDK: its settings, the Koin definitions it brings and the modules that must
 * be installed with it. AmaliaSdk.install registers it, then calls [install], [onRegistered] and,
 * once every module is in, [onInstallationCompleted].
 */
abstract class AmaliaModule<S : AmaliaModuleSettings>(val settings: S) {

    abstract fun provideKoinModules(): List<Module>

    abstract fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>>

    abstract fun install(context: Context)

    abstract fun onRegistered()

    open fun onInstallationCompleted() {
    }
}
