/*
 * Registers the legacy player states with the default player dependencies and no Koin definitions.
 * The constructor applies the host's block to a new Builder and keeps the built settings, and
 * install and onRegistered do nothing.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * The player states of the legacy players.
 */
class AmaliaPlayerLegacyStateModule(settingsBuilder: AmaliaPlayerLegacyStateSettings.Builder.() -> Unit) :
    AmaliaModule<AmaliaPlayerLegacyStateSettings>(settings = AmaliaPlayerLegacyStateSettings.Builder().apply(settingsBuilder).build()) {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaults()

    override fun provideKoinModules(): List<Module> = emptyList()

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
