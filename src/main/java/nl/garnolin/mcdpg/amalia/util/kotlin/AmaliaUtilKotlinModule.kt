/*
 * Registers the util Kotlin module with the Amalia module system. It applies the caller's builder
 * lambda to a new settings Builder and hands the built settings to AmaliaModule. Its Koin modules
 * and required dependencies come from helper functions.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin

import android.content.Context
import dependencies.RequiredDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.kotlin.di.getUtilKotlinModules
import org.koin.core.module.Module

/**
 * Amalia Utils Kotlin module.
 */
public class AmaliaUtilKotlinModule(
    settingsBuilder: AmaliaUtilKotlinSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaUtilKotlinSettings>(
    AmaliaUtilKotlinSettings.Builder().apply(settingsBuilder).build()
) {
    override fun provideKoinModules(): List<Module> = getUtilKotlinModules()
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = RequiredDependencies.dependencies()
    /**
     * Registration and install need no work here, so both hooks are left empty.
     */
    override fun onRegistered() {}
    override fun install(context: Context) {}
}
