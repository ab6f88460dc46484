/*
 * Registers the game overlay as an Amalia module. Construction runs the host's lambda over a fresh
 * AmaliaGameOverlaySettings.Builder and keeps the built settings; the overlay's screens resolve
 * their objects from the Koin modules of getGameOverlayModules.
 */
package nl.garnolin.mcdpg.amalia.game.overlay

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.game.overlay.di.getGameOverlayModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * The legacy game overlay, opened from a game deep link.
 */
public class AmaliaGameOverlayModule(
    settingsBuilder: AmaliaGameOverlaySettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaGameOverlaySettings>(
    settings = AmaliaGameOverlaySettings.Builder().apply(settingsBuilder).build(),
) {
    override fun provideKoinModules(): List<Module> = getGameOverlayModules()

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        ModuleDependencies.defaults()

    /**
     * Both lifecycle hooks do nothing for this module.
     */
    override fun install(context: Context) {}

    override fun onRegistered() {}
}
