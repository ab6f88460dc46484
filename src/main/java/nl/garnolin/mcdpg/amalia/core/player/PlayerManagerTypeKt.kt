/*
 * Maps each player manager type to its tracking reducer type, audio to audio tracking and video to
 * video tracking.
 */
package nl.garnolin.mcdpg.amalia.core.player

import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducerType

internal fun PlayerManagerType.toReducerType(): AmaliaPlayerTrackingReducerType = when (this) {
    PlayerManagerType.Audio -> AmaliaPlayerTrackingReducerType.AudioTracking
    PlayerManagerType.Video -> AmaliaPlayerTrackingReducerType.VideoTracking
}
