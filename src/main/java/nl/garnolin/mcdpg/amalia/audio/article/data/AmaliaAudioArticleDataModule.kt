/*
 * Builds its settings by running the caller's block on a new builder and passes them to
 * AmaliaModule, then offers audioArticleDataModules as its Koin definitions. Install and
 * registration do nothing, so the module acts only through those definitions.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.audio.article.data.di.audioArticleDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * The audio version of articles (text to speech): the clips API and its repository.
 */
class AmaliaAudioArticleDataModule(
    settingsBuilder: AmaliaAudioArticleDataSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaAudioArticleDataSettings>(AmaliaAudioArticleDataSettings.Builder().apply(settingsBuilder).build()) {

    /**
     * The required set is whatever ModuleDependencies.requiredModules returns.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.requiredModules()

    override fun provideKoinModules(): List<Module> = audioArticleDataModules

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
