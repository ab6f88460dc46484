/*
 * The two playback states a ready article audio embed can show.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.model

internal enum class MCDPGArticleAudioPlaybackState {
    Playing,
    Paused,
}
