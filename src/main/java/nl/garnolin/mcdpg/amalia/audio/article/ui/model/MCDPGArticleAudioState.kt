package nl.garnolin.mcdpg.amalia.audio.article.ui.model

/**
 * Models the state of the article audio UI embed.
 * @see [MCDPGArticleAudioPlaybackState]
 */
internal sealed interface MCDPGArticleAudioState {

    /**
     * Track is being loaded.
     */
    object Loading : MCDPGArticleAudioState

    /**
     * Something went wrong
     */
    data class Error(val error: Throwable) : MCDPGArticleAudioState

    /**
     * The audio player [MCDPGArticleAudioPlaybackState] has been loaded and is [Playing] or [Paused].
     */
    data class Ready(
        val remainingDuration: Long,
        val playbackState: MCDPGArticleAudioPlaybackState,
    ) : MCDPGArticleAudioState
}
