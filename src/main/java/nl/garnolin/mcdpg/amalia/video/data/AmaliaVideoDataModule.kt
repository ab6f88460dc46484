/*
 * Registers the video data Koin definitions as an Amalia module whose settings come from a builder
 * lambda. It declares the default module dependencies and does nothing on install or registration.
 */
package nl.garnolin.mcdpg.amalia.video.data

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.video.data.di.videoDataModules
import org.koin.core.module.Module

/**
 * Video data.
 */
class AmaliaVideoDataModule(settingsBuilder: AmaliaVideoDataSettings.Builder.() -> Unit) :
    AmaliaModule<AmaliaVideoDataSettings>(settings = AmaliaVideoDataSettings.Builder().apply(settingsBuilder).build()) {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaults()

    /**
     * videoDataModules binds RecommendationsRepository, which resolves VideoApi from the graph.
     */
    override fun provideKoinModules(): List<Module> = videoDataModules

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
