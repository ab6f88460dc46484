/*
 * Names the module classes that make up the default setup, as a read-only set of seven KClass
 * references, each bounded to AmaliaModule with any type argument. Kotlin initializes the object,
 * and so the set, on first access.
 */
package app.modules.defaults

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.modern.ad.AmaliaPlayerModernAdModule
import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerModernModelModule
import nl.garnolin.mcdpg.amalia.player.modern.video.AmaliaPlayerModernVideoModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule

/**
 * Has the same shape as ModuleCatalog, but where that catalog's set is empty, this one is filled.
 */
object DefaultModuleCatalog {

    /** Modules contained in the default setup. */
    val modules: Set<KClass<out AmaliaModule<*>>> = setOf(
        AmaliaCommonDataModule::class,
        AmaliaNetworkModule::class,
        AmaliaPlayerCommonModule::class,
        AmaliaPlayerModernAdModule::class,
        AmaliaPlayerModernModelModule::class,
        AmaliaPlayerModernVideoModule::class,
        AmaliaUtilKotlinModule::class,
    )
}
