package nl.garnolin.mcdpg.amalia.destination.games.data

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.destination.games.data.di.gamesDestinationDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * The games destination's data: the games BFF at [bffEnvironment], the stored results, progress
 * and recently played games; settings are built once from the builder lambda.
 */
public class AmaliaDestinationGamesDataModule(
    bffEnvironment: AmaliaDestinationGamesDataSettings.BffEnvironment,
    settingsBuilder: AmaliaDestinationGamesDataSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaDestinationGamesDataSettings>(
    AmaliaDestinationGamesDataSettings.Builder(bffEnvironment).apply(settingsBuilder).build()
) {
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaultDependencies()

    override fun provideKoinModules(): List<Module> = gamesDestinationDataModule

    override fun install(context: Context) {}

    override fun onRegistered() {}
}
