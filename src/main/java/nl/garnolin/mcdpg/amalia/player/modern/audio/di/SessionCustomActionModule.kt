package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.module.Module

internal object SessionCustomActionModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            /**
             * Register media-session custom action button handling.
             */
            with(SessionCustomActionButtonProviderFactory) {
                // factory gives a new instance on every injection. invoke(this, it) binds to the
                // surrounding object and passes Scope and parameters.
                factory { invoke(this, it) }
            }

            /**
             * Register custom action handling for the button triggers.
             */
            with(SessionCustomActionHandlerFactory) {
                // This is also built anew on each injection.
                factory { invoke(this, it) }
            }

            /**
             * Register custom action SessionCommand mapping.
             */
            with(SessionCustomActionSessionCommandMapperFactory) {
                factory { invoke(this, it) }
            }
        }
    }

}
