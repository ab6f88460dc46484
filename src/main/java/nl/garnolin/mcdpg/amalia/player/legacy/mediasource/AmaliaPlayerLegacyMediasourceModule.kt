/*
 * Registers the legacy media sources with the default player dependencies and no Koin definitions.
 * The constructor applies the host's block to a new Builder and keeps the built settings, and
 * install and onRegistered do nothing.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * The media sources of the legacy players.
 */
class AmaliaPlayerLegacyMediasourceModule(settingsBuilder: AmaliaPlayerLegacyMediasourceSettings.Builder.() -> Unit) :
    AmaliaModule<AmaliaPlayerLegacyMediasourceSettings>(settings = AmaliaPlayerLegacyMediasourceSettings.Builder().apply(settingsBuilder).build()) {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaults()

    override fun provideKoinModules(): List<Module> = emptyList()

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
