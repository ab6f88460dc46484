/*
 * Bundles the games player feature as an Amalia module: the themes data seed a settings builder,
 * the caller's builder lambda adjusts it, and the built settings go to the AmaliaModule base
 * class. The legacy user id provider is exposed so other classes in this feature can read it each
 * time they need it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player

import android.content.Context

import dependencies.ModuleDependencies

import nl.garnolin.mcdpg.amalia.destination.games.player.di.gamesDestinationPlayerModules
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

public class AmaliaDestinationGamesPlayerModule(
    private val themesData: MCDPGGameDestinationPlayerThemesData,
    internal val legacyGigyaUserIdProvider: () -> String?,
    propertiesBuilder: AmaliaDestinationGamesPlayerSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaDestinationGamesPlayerSettings>(
    AmaliaDestinationGamesPlayerSettings.Builder(themesData).apply(propertiesBuilder).build()
) {

    override fun onRegistered() {}
    override fun provideKoinModules() = gamesDestinationPlayerModules
    override fun requiredDependencies() = ModuleDependencies.requiredModules()
    /**
     * Registration and installation do nothing here; the feature's behaviour comes only from the
     * Koin modules returned above.
     */
    override fun install(context: Context): Unit = Unit
}
