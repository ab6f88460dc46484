/*
 * Registers the modern video UI as an Amalia module: the constructor runs the caller's lambda on a
 * fresh settings builder and hands the built settings to the base class, while Koin definitions
 * and dependencies come from shared lists.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui

import android.content.Context

import org.koin.core.module.Module

import kotlin.reflect.KClass

import dependencies.ModuleDependencies

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.video.modern.ui.di.videoModernUiModules

/**
 * [AmaliaVideoModernUiModule] is the UI module for the Amalia video player.
 */
class AmaliaVideoModernUiModule(
    settingsBuilder: (AmaliaVideoModernUiSettings.Builder) -> Unit,
) : AmaliaModule<AmaliaVideoModernUiSettings>(
    AmaliaVideoModernUiSettings.Builder().also {
        /**
         * The lambda changes the builder before build(), so any field it leaves unset keeps the
         * builder's default.
         */
        settingsBuilder(it)
    }.build()
) {
    override fun onRegistered() {
        // no-op
    }

    override fun provideKoinModules(): List<Module> {
        return videoModernUiModules
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        ModuleDependencies.videoModernUiDependencies()

    override fun install(context: Context) {
        // no-op
    }
}
