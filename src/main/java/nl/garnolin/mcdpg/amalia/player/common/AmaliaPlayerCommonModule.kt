/*
 * Registers the settings shared by the players. The constructor applies the host's block to a new
 * Builder and keeps the built settings, playerCommonModules supplies the Koin definitions, and
 * install and onRegistered do nothing.
 */
package nl.garnolin.mcdpg.amalia.player.common

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.common.di.playerCommonModules
import org.koin.core.module.Module

/**
 * Settings and features shared by the audio and video players.
 */
class AmaliaPlayerCommonModule(settingsBuilder: AmaliaPlayerCommonSettings.Builder.() -> Unit) :
    AmaliaModule<AmaliaPlayerCommonSettings>(settings = AmaliaPlayerCommonSettings.Builder().apply(settingsBuilder).build()) {

    /**
     * The same default dependency set as the other player modules.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaults()

    override fun provideKoinModules(): List<Module> = playerCommonModules

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
