package nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.model

import kotlinx.serialization.Serializable

/**
 * The TTS service's answer for one article: its clip, when one was made.
 */
@Serializable
internal data class ArticleAudioDto(
    val clip: Clip? = null,
) {
    @Serializable
    internal data class Clip(
        val title: String? = null,
        val audioUrl: String? = null,
        val durationMs: Long? = null,
    )
}
