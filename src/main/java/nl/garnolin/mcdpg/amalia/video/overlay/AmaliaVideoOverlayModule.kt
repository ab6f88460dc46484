/*
 * Defines the video overlay module. Its constructor runs the caller's lambda on a new settings
 * Builder and passes the built settings to the AmaliaModule base class. The module contributes
 * videoOverlayModules as its Koin modules and takes its required modules from ModuleDependencies.
 * Registering and installing it do nothing.
 */
package nl.garnolin.mcdpg.amalia.video.overlay

import android.content.Context

import kotlin.reflect.KClass

import org.koin.core.module.Module

import dependencies.ModuleDependencies

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.video.overlay.di.videoOverlayModules

/**
 * The lambda runs once, during construction, so settings cannot change after the module exists.
 */
public class AmaliaVideoOverlayModule(
    propertiesBuilder: AmaliaVideoOverlaySettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaVideoOverlaySettings>(
    settings = AmaliaVideoOverlaySettings
        .Builder()
        .apply(propertiesBuilder)
        .build(),
) {
    override fun provideKoinModules(): List<Module> =
        videoOverlayModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        ModuleDependencies.requiredModules()

    override fun onRegistered() {}

    override fun install(context: Context) {}
}
