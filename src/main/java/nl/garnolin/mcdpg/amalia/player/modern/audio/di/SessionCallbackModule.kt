/*
 * Adds session-callback bindings to a Koin module: one shared delegate registry, plus a new
 * delegate and a new progress fetcher on each resolution.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.module.Module

internal object SessionCallbackModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            /*
             * Register the registry in which session-library callback delegates can be registered.
             */
            with(SessionCallbackRegistryFactory) {
                single { invoke(this, it) }
            }

            // The delegate factory instance is created once, when the module is built, and then
            // reused for every resolution.
            with(SessionCallbackDelegateFactory()) {
                factory { invoke(this, it) }
            }

            with(SessionProgressFetcherFactory) {
                factory { invoke(this, it) }
            }

        }
    }

}
