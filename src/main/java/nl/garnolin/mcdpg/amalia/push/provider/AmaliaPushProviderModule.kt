/*
 * Plugs the push-provider feature into the module system as an AmaliaModule. Its settings come
 * from a Builder seeded with the given subscription provider, with the caller's lambda applied
 * before build. It supplies the Koin modules from getPushProviderModules and the default
 * dependency set, and its install and onRegistered hooks do nothing.
 */
package nl.garnolin.mcdpg.amalia.push.provider

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.push.provider.di.getPushProviderModules
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import org.koin.core.module.Module

public class AmaliaPushProviderModule(
    pushSubscriptionProvider: MCDPGPushSubscriptionProvider,
    settingsBuilder: AmaliaPushProviderSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaPushProviderSettings>(
    settings = AmaliaPushProviderSettings.Builder(pushSubscriptionProvider).apply(settingsBuilder).build(),
) {
    override fun provideKoinModules(): List<Module> {
        return getPushProviderModules()
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return ModuleDependencies.defaults()
    }

    override fun install(context: Context): Unit = Unit

    override fun onRegistered(): Unit = Unit
}
