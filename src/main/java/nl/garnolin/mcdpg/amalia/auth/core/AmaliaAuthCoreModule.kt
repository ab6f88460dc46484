/*
 * Registers the auth core feature: it holds the auth provider, defaulting to
 * MCDPGDefaultAuthProvider, builds its settings from the caller's block, needs no other module,
 * and contributes the Koin definitions in authModules. Registration and install do no work.
 */
package nl.garnolin.mcdpg.amalia.auth.core

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.auth.core.di.authModules
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGDefaultAuthProvider
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

class AmaliaAuthCoreModule(
    val authProvider: MCDPGAuthProvider = MCDPGDefaultAuthProvider(),
    settingsBuilder: AmaliaAuthCoreSettings.Builder.() -> Unit
) :
    AmaliaModule<AmaliaAuthCoreSettings>(AmaliaAuthCoreSettings.Builder().apply(settingsBuilder).build()) {

    override fun provideKoinModules() = authModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    override fun onRegistered() {
        // Nothing to do
    }

    override fun install(context: Context) {
        // Nothing to do
    }
}
