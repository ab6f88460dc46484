/*
 * Registers the auth content feature: settings are built once from the caller's builder block, the
 * auth core module is declared as a prerequisite, and the Koin definitions come from
 * authContentModules.
 */
package nl.garnolin.mcdpg.amalia.auth.content

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.auth.content.di.authContentModules
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

class AmaliaAuthContentModule(
    settingsBuilder: AmaliaAuthContentSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaAuthContentSettings>(AmaliaAuthContentSettings.Builder().apply(settingsBuilder).build()) {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = setOf(AmaliaAuthCoreModule::class)

    override fun provideKoinModules() = authContentModules

    override fun onRegistered() {
        // Nothing to do
    }

    override fun install(context: Context) {
        // Nothing to do
    }
}
