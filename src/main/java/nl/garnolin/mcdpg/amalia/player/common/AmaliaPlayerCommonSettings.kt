package nl.garnolin.mcdpg.amalia.player.common

import androidx.media3.exoplayer.DefaultLoadControl
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Settings shared by the players.
 *
 * @property features the player features the host app switched on
 * @property bufferSettings how much media the players buffer, in milliseconds
 * @property progressionInterval how often, in milliseconds, the legacy players report progress
 */
class AmaliaPlayerCommonSettings(
    val features: AmaliaModuleFeatureRegistry<AmaliaPlayerCommonFeature>,
    val bufferSettings: BufferSettings,
    val progressionInterval: Long,
) : AmaliaModuleSettings {

    /**
     * @property minimum the buffer below which the player loads more media
     * @property target the buffer the player loads up to
     */
    data class BufferSettings(
        val minimum: Long = DefaultLoadControl.DEFAULT_MIN_BUFFER_MS.toLong(),
        val target: Long = DefaultLoadControl.DEFAULT_MAX_BUFFER_MS.toLong(),
    )

    @AmaliaModuleDsl
    class Builder {
        private var features: AmaliaModuleFeatureRegistry<AmaliaPlayerCommonFeature> =
            AmaliaModuleFeatureRegistry(info = emptySet())

        var bufferSettings: BufferSettings = BufferSettings()

        var progressionInterval: Long = DEFAULT_PROGRESSION_INTERVAL

        fun features(featuresBuilder: AmaliaModuleFeatureRegistry.Builder<AmaliaPlayerCommonFeature>.() -> Unit) {
            features = AmaliaModuleFeatureRegistry.Builder<AmaliaPlayerCommonFeature>().apply(featuresBuilder).build()
        }

        fun build(): AmaliaPlayerCommonSettings = AmaliaPlayerCommonSettings(features, bufferSettings, progressionInterval)
    }

    companion object {
        private const val DEFAULT_PROGRESSION_INTERVAL = 1_000L
    }
}
