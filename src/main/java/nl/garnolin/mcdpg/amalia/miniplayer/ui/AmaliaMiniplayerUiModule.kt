/*
 * Registers the miniplayer UI with the Amalia SDK. The settings lambda runs on a fresh Builder
 * while the module is constructed, so the theme is fixed before registration. Its Koin definitions
 * come from miniplayerUiModules, and install and registration need no extra work.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.miniplayer.ui.di.miniplayerUiModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * The miniplayer bar that follows the current audio player.
 */
class AmaliaMiniplayerUiModule(settingsBuilder: AmaliaMiniplayerUiSettings.Builder.() -> Unit) :
    AmaliaModule<AmaliaMiniplayerUiSettings>(settings = AmaliaMiniplayerUiSettings.Builder().apply(settingsBuilder).build()) {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaults()

    override fun provideKoinModules(): List<Module> = miniplayerUiModules

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
