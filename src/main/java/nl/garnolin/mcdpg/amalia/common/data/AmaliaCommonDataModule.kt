/*
 * Module for data shared across the SDK; it adds the common data Koin modules and requires the
 * persistence module to be registered as well. Install and registration do nothing.
 */
package nl.garnolin.mcdpg.amalia.common.data

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.common.data.di.commonDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import org.koin.core.module.Module

/**
 * Data shared by the SDK's modules: the SDK's device id.
 */
public class AmaliaCommonDataModule(
    settingsBuilder: AmaliaCommonDataSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaCommonDataSettings>(AmaliaCommonDataSettings.Builder().apply(settingsBuilder).build()) {

    override fun provideKoinModules(): List<Module> = commonDataModules

    /**
     * Registering this module without the persistence module breaks this dependency.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = setOf(AmaliaPersistenceModule::class)

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
