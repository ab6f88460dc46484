/*
 * Registers the web game player as an Amalia module. It keeps the host's link router and builds
 * its settings at construction by running the host's lambda over a fresh
 * AmaliaGamePlayerSettings.Builder.
 */
package nl.garnolin.mcdpg.amalia.game.player

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.game.player.di.gameUiModules
import nl.garnolin.mcdpg.amalia.game.player.router.MCDPGGameLinkRouter
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * The web game player. Links that a game page opens go to [linkRouter], which the host app
 * supplies.
 */
public class AmaliaGamePlayerModule(
    public val linkRouter: MCDPGGameLinkRouter,
    amaliaGamePlayerSettingsAction: AmaliaGamePlayerSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaGamePlayerSettings>(
    settings = AmaliaGamePlayerSettings.Builder().apply(amaliaGamePlayerSettingsAction).build(),
) {
    /**
     * Returns the same gameUiModules list on every call.
     */
    override fun provideKoinModules(): List<Module> = gameUiModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        ModuleDependencies.defaults()

    /**
     * Both lifecycle hooks do nothing here.
     */
    override fun install(context: Context) {}

    override fun onRegistered() {}
}
