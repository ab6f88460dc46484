package nl.garnolin.mcdpg.amalia.podcast.ui

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.ui.di.audioModules
import org.koin.core.module.Module

/**
 * The podcast embeds of articles (single episode and playlist). Settings are built once, from the
 * caller's block applied to a fresh Builder.
 */
class AmaliaPodcastUiModule(
    settingsBuilder: AmaliaPodcastUiSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaPodcastUiSettings>(AmaliaPodcastUiSettings.Builder().apply(settingsBuilder).build()) {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.requiredModules()

    override fun provideKoinModules(): List<Module> = audioModules

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
