package nl.garnolin.mcdpg.amalia.media.data.playback.mapper

/**
 * The keys that listening history is stored under: one namespace per kind of audio, so a podcast
 * episode and an article with the same id keep their own progress.
 */
class PlayerHistoryKeyProvider {
    fun getKeyPodcast(episodeId: String): String = "$PREFIX_PODCAST$episodeId"

    fun getKeyArticle(publicationId: String): String = "$PREFIX_ARTICLE$publicationId"

    fun getKeyRadio(stationId: String): String = "$PREFIX_RADIO$stationId"

    companion object {
        private const val PREFIX_PODCAST = "podcast:"
        private const val PREFIX_ARTICLE = "article:"
        private const val PREFIX_RADIO = "radio:"
    }
}
