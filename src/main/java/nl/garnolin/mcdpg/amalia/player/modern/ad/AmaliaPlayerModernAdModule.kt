/*
 * Registers the modern players' ad code as an Amalia module. Its settings come from running the
 * caller's block on a new Builder, and its Koin definitions come from playerModernAdModules.
 * Installing and registering do nothing.
 */
package nl.garnolin.mcdpg.amalia.player.modern.ad

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.modern.ad.di.playerModernAdModules
import org.koin.core.module.Module

/**
 * Ads for the modern players: ad tags, ad settings and the IMA ads loader.
 */
class AmaliaPlayerModernAdModule(settingsBuilder: AmaliaPlayerModernAdSettings.Builder.() -> Unit) :
    AmaliaModule<AmaliaPlayerModernAdSettings>(settings = AmaliaPlayerModernAdSettings.Builder().apply(settingsBuilder).build()) {

    /**
     * Depends on the default module set that ModuleDependencies gives.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaults()

    override fun provideKoinModules(): List<Module> = playerModernAdModules

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
