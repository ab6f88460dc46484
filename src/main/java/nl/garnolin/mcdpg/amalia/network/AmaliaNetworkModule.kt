/*
 * Registers the SDK's networking with Amalia. The settings lambda runs on a fresh
 * AmaliaNetworkSettings.Builder while the module is constructed, and its Koin definitions come
 * from networkModules. Install and registration do no extra work, and the one required dependency
 * is AmaliaUtilKotlinModule.
 */
package nl.garnolin.mcdpg.amalia.network

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.di.networkModules
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import org.koin.core.module.Module

/**
 * The HTTP clients of the SDK and the environment that they point at.
 */
class AmaliaNetworkModule(
    settingsBuilder: AmaliaNetworkSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaNetworkSettings>(AmaliaNetworkSettings.Builder().apply(settingsBuilder).build()) {

    override fun provideKoinModules(): List<Module> = networkModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = setOf(AmaliaUtilKotlinModule::class)

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
