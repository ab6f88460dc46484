/*
 * Registers the modern player core as a module. Its settings come from running the caller's
 * builder block on a fresh Builder. It supplies playerModernCoreModules to Koin and does nothing
 * on install or on registration.
 */
package nl.garnolin.mcdpg.amalia.player.modern.core

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.modern.core.di.playerModernCoreModules
import org.koin.core.module.Module

/**
 * The core types of the modern players.
 */
class AmaliaPlayerModernCoreModule(settingsBuilder: AmaliaPlayerModernCoreSettings.Builder.() -> Unit) :
    AmaliaModule<AmaliaPlayerModernCoreSettings>(settings = AmaliaPlayerModernCoreSettings.Builder().apply(settingsBuilder).build()) {

    /**
     * Requires exactly the module set that ModuleDependencies.defaults returns.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaults()

    /**
     * Returns the shared list of Koin modules.
     */
    override fun provideKoinModules(): List<Module> = playerModernCoreModules

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
