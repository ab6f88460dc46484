/*
 * Decides whether the current playable's share information is exposed, based on whether the Share
 * feature is registered.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackFeature
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable

class ShareInfoProvider(
    private val featureRegistry: AmaliaModuleFeatureRegistry<AmaliaAudioPlaybackFeature>
) {

    /**
     * Evaluated once when the provider is built, so a later registry change is not picked up.
     */
    val isShareEnabled = featureRegistry.contains(AmaliaAudioPlaybackFeature.Share)

    fun getCurrentShareInfo(playable: AmaliaAudioPlayable): ShareInfo? {
        // Gives null whenever sharing is disabled, even if the playable carries share info.
        return if (isShareEnabled) playable.shareInfo else null
    }
}
