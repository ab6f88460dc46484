/*
 * Registers the video UI module with the host module system. Its constructor applies the caller's
 * builder block to a fresh settings builder and hands the built settings to the base class. When
 * the module is installed, it points the shared router's fullscreen intent factory at this
 * module's fullscreen activity.
 */
package nl.garnolin.mcdpg.amalia.video.ui

import android.content.Context
import android.content.Intent

import dependencies.ModuleDependencies

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.compat.router.AmaliaRouter
import nl.garnolin.mcdpg.amalia.video.ui.di.videoUiModules
import nl.garnolin.mcdpg.amalia.video.ui.view.fullscreen.MCDPGFullscreenVideoActivity

/**
 * Amalia video ui player module definition.
 *
 * @see AmaliaModule
 */
class AmaliaVideoUiModule(
    settingsBuilder: AmaliaVideoUiSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaVideoUiSettings>(AmaliaVideoUiSettings.Builder().apply(settingsBuilder).build()) {
    /**
     * Registration needs no extra work here, so the hook is left empty.
     */
    override fun onRegistered() {}

    override fun requiredDependencies() = ModuleDependencies.requiredModules()

    /**
     * Supplies the Koin module definitions this module contributes to dependency injection.
     */
    override fun provideKoinModules() = videoUiModules

    override fun install(context: Context) {
        // The lambda's own context parameter shadows the one given to install, so each intent is
        // built from whatever context the router passes when it creates the intent.
        AmaliaRouter.fullscreenIntentCreator = { context ->
            Intent(context, MCDPGFullscreenVideoActivity::class.java)
        }
    }
}
