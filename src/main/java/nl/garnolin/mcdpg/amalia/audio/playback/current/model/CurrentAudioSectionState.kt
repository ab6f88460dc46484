/*
 * Holds the state for each current-audio section, with subtypes named like the entries of
 * CurrentAudioSection. Main carries playback status, display strings, controls, a change kind and
 * a type tag. Queue carries the current item, the following items and the speed name.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.model

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.model.ShareInfo

sealed interface CurrentAudioSectionState {

    data class Main(
        val isPlaying: Boolean,
        val currentSpeedName: String,
        val title: String?,
        val shareInfo: ShareInfo?,
        val progressFraction: Float?,
        val progressTime: String?,
        val totalDuration: String?,
        val description: String?,
        val controls: List<CurrentAudioControl>,
        val change: Change,
        val typeTag: CurrentAudioTypeTag,
        val showSeekbar: Boolean,
    ) : CurrentAudioSectionState {
        /**
         * Classifies how the current item changed: one step forward or backward in the queue, or
         * any other change.
         */
        enum class Change {
            ForwardsInQueue,
            BackwardsInQueue,
            Other,
        }
    }

    /**
     * The current item is held apart from nextItems, and nextItems may be empty.
     */
    data class Queue(
        val currentItem: MCDPGArticleAudioMetadata,
        val nextItems: List<MCDPGArticleAudioMetadata>,
        val currentSpeedName: String,
    ) : CurrentAudioSectionState
}
