/*
 * Registers podcast bookmarks as an Amalia module, building its settings from the caller's lambda
 * and contributing the Koin modules from getMediaDataModules.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark

import android.content.Context

import dependencies.DefaultModuleDependencies

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.di.getMediaDataModules

import org.koin.core.module.Module

/**
 * The lambda runs on a fresh builder before build(), so the settings are fixed once the module is
 * constructed.
 */
public class AmaliaPodcastBookmarkModule(
    settingsBuilder: AmaliaPodcastBookmarkSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaPodcastBookmarkSettings>(
    AmaliaPodcastBookmarkSettings.Builder().apply(settingsBuilder).build()
) {

    override fun provideKoinModules(): List<Module> = getMediaDataModules()

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = DefaultModuleDependencies.create()

    /**
     * No work happens at install or registration time.
     */
    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }
}
