/*
 * Singleton function object that receives the game data settings builder and switches on its
 * legacy game device id flag, nothing else.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataSettings

internal object GameDataSettingsAction : (AmaliaGameDataSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaGameDataSettings.Builder) = configure(builder)

    private fun configure(builder: AmaliaGameDataSettings.Builder) {
        builder.setLegacyGameDeviceId(true)
    }
}
