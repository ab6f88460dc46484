/*
 * Registers shared storage: persistenceModules supplies a DataStore wrapper and a
 * SharedPreferences cache as singletons. It requires no other module, and install and onRegistered
 * do nothing. AmaliaOneTimeModule lists it as a dependency.
 */
package nl.garnolin.mcdpg.amalia.persistence

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.persistence.di.persistenceModules
import org.koin.core.module.Module

/**
 * Storage that the SDK's modules share.
 */
public class AmaliaPersistenceModule(
    settingsBuilder: AmaliaPersistenceSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaPersistenceSettings>(AmaliaPersistenceSettings.Builder().apply(settingsBuilder).build()) {

    override fun provideKoinModules(): List<Module> = persistenceModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
