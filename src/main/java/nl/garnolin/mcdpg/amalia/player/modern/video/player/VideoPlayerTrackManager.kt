/*
 * Keeps an ExoPlayer's subtitle and video quality selection in step with stored preferences. On
 * construction a coroutine reads the stored subtitle locale and video bitrate and folds both into
 * one TrackSelectionParameters update. After that, each user choice rewrites the player's
 * parameters at once and then saves the matching preference in a launched coroutine, so the player
 * changes before storage does. getTracks turns the player's current track groups into subtitle and
 * video lists through the mapper.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.player

import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters

import androidx.media3.exoplayer.ExoPlayer

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.player.modern.video.mapper.VideoTrackMapper
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoTracks

internal class VideoPlayerTrackManager(
    private val player: ExoPlayer,
    private val coroutineScope: CoroutineScope,
    private val trackMapper: VideoTrackMapper,
    private val trackStorage: VideoPlayerTrackStorage
) {

    private val subtitleType = C.TRACK_TYPE_TEXT
    private val videoType = C.TRACK_TYPE_VIDEO

    /**
     * Launched rather than called directly, because reading the stored preferences suspends.
     */
    init {
        coroutineScope.launch {
            setupPreferredTracks(player)
        }
    }

    /**
     * True once selectQualityTrack has pinned a video track, and false again after
     * selectAdaptiveQuality or a stored "auto" clears the video overrides.
     */
    private fun hasActiveVideoTrack(player: ExoPlayer) =
        player.trackSelectionParameters.overrides.any { (trackGroup) ->
            trackGroup.type == videoType
        }

    /**
     * Each subtitle or video group expands into one entry per track index; groups of any other
     * type, such as audio, are skipped.
     */
    fun getTracks(): AmaliaVideoTracks {
        val subtitles = mutableListOf<AmaliaVideoTrack.Subtitle>()
        val videos = mutableListOf<AmaliaVideoTrack.Video>()

        // The current video format is only passed to the mapper while a video track override is active.
        val fullVideoFormat = player.videoFormat.takeIf { hasActiveVideoTrack(player) }

        player.currentTracks.groups.forEach { group ->
            when (group.type) {
                subtitleType -> {
                    subtitles += (0 until group.length).map { trackIndex ->
                        trackMapper.mapToSubtitleTrack(trackIndex, group)
                    }
                }
                videoType -> videos += (0 until group.length).map { trackIndex ->
                    trackMapper.mapToVideoTrack(trackIndex, group, fullVideoFormat)
                }
            }
        }

        // Sorting by bitrate from high to low before distinctBy keeps the highest bitrate of each
        // name, because distinctBy keeps the first entry. For example, two entries named 720p at
        // 2,000,000 and 1,500,000 leave only the 2,000,000 one. Subtitles are not deduplicated.
        return AmaliaVideoTracks(
            subtitleTracks = subtitles,
            videoTracks = videos
                .sortedByDescending { it.bitrate }
                .distinctBy { it.name }
        )
    }

    /**
     * Earlier overrides of the type are cleared so only one remains. The type is re-enabled in
     * case subtitles were switched off, and then the exact track is pinned by its group and index.
     */
    private fun overrideTrack(trackType: Int, track: AmaliaVideoTrack) {
        player.trackSelectionParameters = player
            .trackSelectionParameters
            .buildUpon()
            .clearOverridesOfType(trackType)
            .setTrackTypeDisabled(trackType, false)
            .setOverrideForType(TrackSelectionOverride(track.group, track.index))
            .build()
    }

    /**
     * Only the locale is stored, so the next setup chooses subtitles by language rather than by
     * track index.
     */
    private fun selectSubtitleTrack(track: AmaliaVideoTrack.Subtitle) {
        overrideTrack(subtitleType, track)
        coroutineScope.launch {
            trackStorage.setPreferredSubtitleLocale(locale = track.locale)
        }
    }

    /**
     * The bitrate is stored as text so it shares one value with "auto". Setup later parses it and
     * applies it only as a maximum, not as a pinned track.
     */
    private fun selectQualityTrack(track: AmaliaVideoTrack.Video) {
        overrideTrack(videoType, track)
        coroutineScope.launch {
            trackStorage.setPreferredVideoBitrate(bitrate = track.bitrate.toString())
        }
    }

    fun selectTrack(track: AmaliaVideoTrack) {
        when (track) {
            is AmaliaVideoTrack.Subtitle -> selectSubtitleTrack(track)
            is AmaliaVideoTrack.Video -> selectQualityTrack(track)
        }
    }

    /**
     * Clearing the override and lifting the cap to Int.MAX_VALUE undoes both a manual pin and any
     * cap applied from a stored bitrate.
     */
    fun selectAdaptiveQuality() {
        player.trackSelectionParameters = player.trackSelectionParameters
            .buildUpon()
            .clearOverridesOfType(videoType)
            .setMaxVideoBitrate(Int.MAX_VALUE)
            .build()
        coroutineScope.launch {
            trackStorage.setPreferredVideoBitrate(bitrate = "auto")
        }
    }

    /**
     * Only the type is disabled and any subtitle override stays in place; overrideTrack re-enables
     * the type when a subtitle is picked again.
     */
    fun disableSubtitleTrack() {
        player.trackSelectionParameters = player.trackSelectionParameters
            .buildUpon()
            .setTrackTypeDisabled(subtitleType, true)
            .build()
        coroutineScope.launch {
            trackStorage.setPreferredSubtitleLocale(locale = "off")
        }
    }

    /**
     * The builder starts from the parameters as they were before the storage reads suspend, and
     * build() then replaces the player's parameters with it.
     */
    private suspend fun setupPreferredTracks(player: ExoPlayer) {
        player.trackSelectionParameters = player.trackSelectionParameters
            .buildUpon()
            .let { selectPreferredSubtitleTrack(it) }
            .let { selectPreferredQualityTrack(it) }
            .build()
    }

    /**
     * Applies the stored video quality preference: "auto" clears the video track overrides,
     * any other stored bitrate is used as the maximum video bitrate.
     */
    private suspend fun selectPreferredQualityTrack(
        builder: TrackSelectionParameters.Builder
    ): TrackSelectionParameters.Builder {
        // A stored value that is neither "auto" nor an integer leaves the builder unchanged.
        val bitrate = trackStorage.getPreferredVideoBitrate()
        when (bitrate) {
            "auto" -> builder.clearOverridesOfType(videoType)
            else -> bitrate.toIntOrNull()?.let { builder.setMaxVideoBitrate(it) }
        }
        return builder
    }

    private suspend fun selectPreferredSubtitleTrack(
        builder: TrackSelectionParameters.Builder
    ): TrackSelectionParameters.Builder {
        // "off" is the marker written by disableSubtitleTrack. Any other value becomes a preferred
        // language rather than an override.
        val locale = trackStorage.getPreferredSubtitleLocale()
        when (locale) {
            "off" -> builder.setTrackTypeDisabled(subtitleType, true)
            else -> builder.setPreferredTextLanguage(locale)
        }
        return builder
    }

    class Factory(
        private val mainDispatcher: CoroutineDispatcher,
        private val trackMapper: VideoTrackMapper,
        private val trackStorage: VideoPlayerTrackStorage
    ) {
        /**
         * Each call creates a new scope on the given dispatcher, so no two managers share a scope.
         */
        fun create(exoPlayer: ExoPlayer): VideoPlayerTrackManager {
            return VideoPlayerTrackManager(
                player = exoPlayer,
                coroutineScope = CoroutineScope(mainDispatcher),
                trackMapper = trackMapper,
                trackStorage = trackStorage
            )
        }
    }
}
