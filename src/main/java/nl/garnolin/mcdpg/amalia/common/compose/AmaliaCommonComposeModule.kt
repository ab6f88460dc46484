/*
 * Registers the common Compose support as an AmaliaModule. Its settings are built once when the
 * module is constructed, its Koin modules come from commonComposeModules, and its required modules
 * come from CommonDependencies.
 */
package nl.garnolin.mcdpg.amalia.common.compose

import android.content.Context
import dependencies.CommonDependencies
import nl.garnolin.mcdpg.amalia.common.compose.di.commonComposeModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * The caller's lambda is applied to a new Builder before the superclass constructor gets the built
 * settings, so it runs once per instance.
 */
public class AmaliaCommonComposeModule(
    settingsBuilder: AmaliaCommonComposeSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaCommonComposeSettings>(
    settings = AmaliaCommonComposeSettings.Builder().apply(settingsBuilder).build(),
) {

    override fun provideKoinModules(): List<Module> = commonComposeModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        CommonDependencies.requiredModules()

    /**
     * Both install and onRegistered are empty, so the module does no setup of its own in either
     * step.
     */
    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }
}
