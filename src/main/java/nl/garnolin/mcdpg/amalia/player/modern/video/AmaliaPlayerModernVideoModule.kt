/*
 * Registers the modern video player as an Amalia module. Its settings are built by applying the
 * caller's lambda to a new builder. Its Koin modules come from playerModernVideoModules, and the
 * modules it requires come from PlayerModernDependencies.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video

import android.content.Context
import dependencies.PlayerModernDependencies
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.modern.video.di.playerModernVideoModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

class AmaliaPlayerModernVideoModule(
    settingsBuilder: AmaliaPlayerModernVideoSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaPlayerModernVideoSettings>(
    settings = AmaliaPlayerModernVideoSettings.Builder()
        .apply(settingsBuilder)
        .build()
) {

    override fun provideKoinModules(): List<Module> = playerModernVideoModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        PlayerModernDependencies.requiredModules()

    /**
     * This module does no work on install or on registration.
     */
    override fun install(context: Context) {}

    override fun onRegistered() {}
}
