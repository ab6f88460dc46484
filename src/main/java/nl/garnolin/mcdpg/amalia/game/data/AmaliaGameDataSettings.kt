/*
 * Holds the game data module's settings: a Builder takes the API key, lets the caller set the
 * legacy device id flag, and build() copies both into an immutable settings object, the only way
 * to make one outside this module.
 */
package nl.garnolin.mcdpg.amalia.game.data

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

public data class AmaliaGameDataSettings internal constructor(
    val crowdControlApiKey: String,
    val isLegacyGameDeviceId: Boolean,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder(private val crowdControlApiKey: String) {
        private var isLegacyGameDeviceId: Boolean = false

        /**
         * Whether games get the device id of the legacy game SDK; off by default.
         */
        public fun setLegacyGameDeviceId(isLegacyGameDeviceId: Boolean) {
            this.isLegacyGameDeviceId = isLegacyGameDeviceId
        }

        /**
         * Each call returns a new object with the values set so far; later setter calls do not
         * change one already built.
         */
        public fun build(): AmaliaGameDataSettings =
            AmaliaGameDataSettings(
                crowdControlApiKey = crowdControlApiKey,
                isLegacyGameDeviceId = isLegacyGameDeviceId,
            )
    }
}
