package nl.garnolin.mcdpg.amalia.media.data.playback.model

/**
 * A played item of the player history that is not finished: [id] is its history key, [episodeId]
 * the id of the media under that key, the times are in milliseconds.
 */
data class HistoryItemInProgress(
    val id: String,
    val episodeId: String,
    val playheadMs: Long,
    val remainingLengthMs: Long,
)
