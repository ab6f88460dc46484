/*
 * Builds an Amalia module for the audio article UI. The constructor makes its settings from the
 * two colors and the font, runs the caller's builder action on them, and then builds the result
 * and passes it to the AmaliaModule base. The module reports its required modules through
 * ModuleDependencies and hands the host the Koin modules in audioArticleUiModules. install and
 * onRegistered do nothing here.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui

import android.content.Context
import dependencies.ModuleDependencies
import nl.garnolin.mcdpg.amalia.audio.article.ui.di.audioArticleUiModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont
import org.koin.core.module.Module
import kotlin.reflect.KClass

public class AmaliaAudioArticleUiModule public constructor(
    primaryColor: AmaliaModuleSettingsColor,
    onPrimaryColor: AmaliaModuleSettingsColor,
    font: AmaliaModuleSettingsFont,
    amaliaAudioArticleUiSettingsAction: AmaliaAudioArticleUiSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaAudioArticleUiSettings>(
    AmaliaAudioArticleUiSettings.Builder(primaryColor, onPrimaryColor, font).apply(amaliaAudioArticleUiSettingsAction).build()
) {
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        ModuleDependencies.requiredModules()

    override fun provideKoinModules(): List<Module> {
        return audioArticleUiModules
    }

    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }
}
