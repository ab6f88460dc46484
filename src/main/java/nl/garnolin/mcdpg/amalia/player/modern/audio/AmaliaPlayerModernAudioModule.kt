/*
 * Plugs the modern audio player into the module system: settings are built once at construction,
 * Koin modules and dependencies are returned on request, and the media controller provider is used
 * once installation completes.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.di.playerModernAudioModules
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AmaliaMediaControllerProvider
import org.koin.core.module.Module

/**
 * The caller's block edits a fresh Builder whose icons start at their defaults, so any property it
 * leaves unset keeps its default.
 */
public class AmaliaPlayerModernAudioModule(
    settingsBuilder: AmaliaPlayerModernAudioSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaPlayerModernAudioSettings>(
    AmaliaPlayerModernAudioSettings.Builder()
        .also(settingsBuilder::invoke)
        .build(),
) {

    override fun provideKoinModules(): List<Module> {
        return playerModernAudioModules
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return ModuleDependencies.requiredModules()
    }

    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }

    override fun onInstallationCompleted() {
        // This runs after installation completes, when Koin must already be available; the lambda
        // passed to withController is empty.
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<AmaliaMediaControllerProvider>().withController {}
    }
}
