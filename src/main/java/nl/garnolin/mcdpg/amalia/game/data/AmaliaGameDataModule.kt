package nl.garnolin.mcdpg.amalia.game.data

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.game.data.di.getGameDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * The game data: the legacy game API. Settings are built once here, from the API key and the
 * caller's block.
 */
public class AmaliaGameDataModule(
    amaliaGameCrowdControlApiKey: String,
    amaliaGameDataSettingsAction: AmaliaGameDataSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaGameDataSettings>(
    settings = AmaliaGameDataSettings.Builder(amaliaGameCrowdControlApiKey)
        .apply(amaliaGameDataSettingsAction)
        .build(),
) {
    override fun provideKoinModules(): List<Module> = getGameDataModules()

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        ModuleDependencies.defaults()

    override fun install(context: Context) {}

    override fun onRegistered() {}
}
