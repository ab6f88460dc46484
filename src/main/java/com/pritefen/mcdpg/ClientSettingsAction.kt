/*
 * Singleton function object that takes the client settings object itself, not a builder; invoke
 * forwards to configure, which sets nothing.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.client.api.AmaliaClientSettings

internal object ClientSettingsAction : (AmaliaClientSettings) -> Unit {
    override fun invoke(settings: AmaliaClientSettings) = configure(settings)

    private fun configure(settings: AmaliaClientSettings) {
        // Leaves the client settings unchanged.
    }
}
