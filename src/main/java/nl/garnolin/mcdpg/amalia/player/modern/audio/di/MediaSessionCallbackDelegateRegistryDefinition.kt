package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import i40.a_2
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.MediaSessionCallbackDelegateRegistry

internal object MediaSessionCallbackDelegateRegistryDefinition : Function2<a_2, f40.a_2, MediaSessionCallbackDelegateRegistry> {
    /**
     * This uses neither the scope nor the parameters. Each invocation constructs a new registry
     * instance.
     */
    override fun invoke(scope: a_2, parameters: f40.a_2): MediaSessionCallbackDelegateRegistry {
        return MediaSessionCallbackDelegateRegistry()
    }
}
