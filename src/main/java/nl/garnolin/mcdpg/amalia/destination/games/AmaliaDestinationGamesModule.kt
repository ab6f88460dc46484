/*
 * Plugs the games destination into the SDK's module system. Its constructor builds the settings
 * once: the required themes go into the Builder's constructor, and then the caller's lambda may
 * set the optional URL and feedback launchers. The module hands gamesDestinationModules to Koin,
 * declares the default dependency set, and does nothing on install or registration.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.destination.games.di.gamesDestinationModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * The games destination's pages, styled by the host's [themes]; settings are built once from the
 * builder lambda.
 */
public class AmaliaDestinationGamesModule(
    themes: MCDPGGamesDestinationThemes,
    settingsBuilder: AmaliaDestinationGamesSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaDestinationGamesSettings>(
    AmaliaDestinationGamesSettings.Builder(themes).apply(settingsBuilder).build()
) {
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaultDependencies()

    override fun provideKoinModules(): List<Module> = gamesDestinationModules

    override fun install(context: Context) {}

    override fun onRegistered() {}
}
