/*
 * Declares the modern players' tracking module: its settings come from the given builder block and
 * it needs the default module dependencies. It offers Koin factories for the tracking key factory
 * and the session id provider, and does nothing on install or registration.
 */
package nl.garnolin.mcdpg.amalia.player.modern.tracking

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import nl.garnolin.mcdpg.amalia.player.modern.tracking.session.AmaliaPlayerModernSessionIdProvider
import org.koin.dsl.module

/**
 * Tracking of the modern players.
 */
class AmaliaPlayerModernTrackingModule(settingsBuilder: AmaliaPlayerModernTrackingSettings.Builder.() -> Unit) :
    AmaliaModule<AmaliaPlayerModernTrackingSettings>(settings = AmaliaPlayerModernTrackingSettings.Builder().apply(settingsBuilder).build()) {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaults()

    override fun provideKoinModules(): List<Module> = listOf(
        module {
            // A factory definition, so each injection gets a fresh instance; the key factory keeps
            // no state between calls.
            factory { AmaliaPlayerModernTrackingKeyFactory() }
            // A new id for each playback session that the players start.
            factory { AmaliaPlayerModernSessionIdProvider() }
        },
    )

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
