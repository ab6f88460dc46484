package nl.garnolin.mcdpg.amalia.audio.article.data.domain.model

/**
 * The audio version of an article: its title, the audio file and its duration in milliseconds.
 */
data class AmaliaArticleAudioItem(
    val title: String,
    val audioUrl: String,
    val duration: Long,
)
