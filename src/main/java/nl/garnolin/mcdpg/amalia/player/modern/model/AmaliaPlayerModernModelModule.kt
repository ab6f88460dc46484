/*
 * Declares the modern players' model module: its settings come from the given builder block, it
 * needs only the default module dependencies, and it adds no Koin definitions and does nothing on
 * install or registration.
 */
package nl.garnolin.mcdpg.amalia.player.modern.model

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * The models of the modern players.
 */
class AmaliaPlayerModernModelModule(settingsBuilder: AmaliaPlayerModernModelSettings.Builder.() -> Unit) :
    AmaliaModule<AmaliaPlayerModernModelSettings>(settings = AmaliaPlayerModernModelSettings.Builder().apply(settingsBuilder).build()) {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaults()

    override fun provideKoinModules(): List<Module> = emptyList()

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
