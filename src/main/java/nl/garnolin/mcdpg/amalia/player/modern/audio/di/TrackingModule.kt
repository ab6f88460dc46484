/*
 * Binds the tracking reducer factory as a Koin factory, calling the definition object directly.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.module.Module

internal object TrackingModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            factory { TrackingReducerFactoryDefinition(this, it) }
        }
    }
}
