/*
 * Registers the modern video data Koin definitions as an Amalia module whose settings come from a
 * builder lambda. It declares the default module dependencies.
 */
package nl.garnolin.mcdpg.amalia.video.modern.data

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.video.modern.data.di.videoModernDataModules
import org.koin.core.module.Module

/**
 * Video data of the modern video player: embeds, recommendations and intents.
 */
class AmaliaVideoModernDataModule(settingsBuilder: AmaliaVideoModernDataSettings.Builder.() -> Unit) :
    AmaliaModule<AmaliaVideoModernDataSettings>(settings = AmaliaVideoModernDataSettings.Builder().apply(settingsBuilder).build()) {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaults()

    override fun provideKoinModules(): List<Module> = videoModernDataModules

    /**
     * Install and registration are both no-ops, so all this module contributes is its Koin
     * modules.
     */
    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
