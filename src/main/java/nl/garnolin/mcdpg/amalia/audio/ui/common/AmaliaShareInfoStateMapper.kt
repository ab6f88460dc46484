/*
 * Decides whether the share info of an audio source can be shown. It requires the Share feature to
 * be registered and the source to be a MyChannelsPodcastMediaSource. When such a source carries no
 * share info, an exception is sent to the monitor and null is returned.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.common

import nl.garnolin.mcdpg.amalia.audio.ui.AmaliaAudioUiFeature
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry

internal class AmaliaShareInfoStateMapper(
    private val featureRegistry: AmaliaModuleFeatureRegistry<AmaliaAudioUiFeature>,
    private val monitor: Monitor
) {
    fun getCurrentShareInfo(audioAmaliaMediaSource: AudioAmaliaMediaSource): ShareInfo? {
        // When the Share feature is absent, the result is null and nothing is reported, whatever
        // the source type.
        return if (featureRegistry.contains(AmaliaAudioUiFeature.Share)) {
            (audioAmaliaMediaSource as? MyChannelsPodcastMediaSource)?.let { mediaSource ->
                mediaSource.extra?.shareInfo.also {
                    // Also runs when extra itself is null. A non-podcast source never reaches this
                    // line, so it returns null without a report.
                    reportExceptionIfNull(it)
                }
            }
        } else {
            null
        }
    }

    private fun reportExceptionIfNull(info: ShareInfo?) {
        // The exception is only created to be sent to the monitor. It is never thrown, so callers
        // just receive null.
        info ?: AmaliaIllegalStateException(MISSING_SHARE_INFO_MSG).also { exception ->
            monitor.sendException(exception)
        }
    }

    companion object {
        private const val MISSING_SHARE_INFO_MSG = "Share info is expected. Cannot be null."
    }
}
