/*
 * Binds the state reducer and the state machine factory as Koin factories, so every request builds
 * a new instance.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.module.Module

internal object StateMachineModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            with(StateReducerFactory) {
                // Inside with, invoke resolves to the definition object's operator, passing the
                // Scope and ParametersHolder.
                factory { invoke(this, it) }
            }

            with(StateMachineFactoryDefinitionFactory) {
                factory { invoke(this, it) }
            }
        }
    }

}
