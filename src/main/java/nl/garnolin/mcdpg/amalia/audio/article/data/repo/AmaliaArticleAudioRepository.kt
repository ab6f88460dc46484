/*
 * Fetches one article's audio clip by publication id and returns it as a domain item wrapped in
 * AmaliaResult. Network failures pass through unchanged. A successful response that the mapper
 * rejects becomes a Failure carrying an IllegalArgumentException.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.repo

import java.net.URLEncoder

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.AmaliaArticleAudioItem
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.ArticleAudioApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class AmaliaArticleAudioRepository internal constructor(
    private val api: ArticleAudioApi,
    private val mapper: AmaliaArticleAudioMapper,
) {
    suspend fun fetchArticleAudioItem(publicationId: String): AmaliaResult<AmaliaArticleAudioItem> {
        // The id is URL-encoded before it goes into the request path, so characters such as
        // slashes or spaces cannot change the path; for example, "a/b c" becomes "a%2Fb+c".
        return when (val result = api.fetchArticleAudioItem(URLEncoder.encode(publicationId, Charsets.UTF_8.name()))) {
            is AmaliaResult.Failure -> result
            is AmaliaResult.Success -> {
                val artcleAudioItem = mapper.dtoToDomain(result.value)

                if (artcleAudioItem == null) {
                    val errorMessage = "Cannot parse result - essential data missing"
                    val dataMissingException = IllegalArgumentException(errorMessage)
                    AmaliaResult.Failure(dataMissingException)
                } else {
                    AmaliaResult.Success(artcleAudioItem)
                }
            }
        }
    }
}
