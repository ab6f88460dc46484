package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common

/**
 * An episode as the podcast destination shows it in its carousels, lists and pages. duration and
 * releaseDate are in milliseconds (0 when unknown); startTimeStamp is the saved playback position,
 * null when the episode was never played.
 */
data class PodcastEpisode(
    val id: String,
    val title: String,
    val subtitle: String?,
    val description: String,
    val imageUrl: String,
    val artworkUrl: String?,
    val contentUrl: String?,
    val presenter: String?,
    val duration: Long,
    val releaseDate: Long,
    val hasIcon: Boolean,
    val isPremium: Boolean,
    val type: Usage,
    val startTimeStamp: Long?,
    val shareUrl: String? = null,
    val episode: Int? = null,
    val isBookmarked: Boolean = false,
) {
    /**
     * The list that the episode was built for: a plain carousel or list, the bookmarks or the
     * continue-listening carousel.
     */
    enum class Usage {
        MISC,
        BOOKMARK,
        CONTINUE_LISTENING,
    }

    val publicationTimestamp: Long?
        get() = releaseDate.takeIf { it > 0L }

    val hasProgress: Boolean
        get() = (startTimeStamp ?: 0L) > 0L && duration > 0L

    val progressFraction: Float
        get() = if (duration > 0L) ((startTimeStamp ?: 0L).toFloat() / duration).coerceIn(0f, 1f) else 0f

    val durationMin: Long
        get() = duration / MILLIS_PER_MINUTE

    val remainingMin: Long
        get() = ((duration - (startTimeStamp ?: 0L)).coerceAtLeast(0L)) / MILLIS_PER_MINUTE

    private companion object {
        const val MILLIS_PER_MINUTE = 60_000L
    }
}
