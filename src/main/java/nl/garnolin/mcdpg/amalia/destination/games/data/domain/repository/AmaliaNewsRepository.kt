/*
 * Fetches news from the API and converts a successful response into NewsItems. An exception from
 * the converter becomes a Failure instead of being thrown, and an API failure is passed on with
 * its error.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.NewsItemsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItems
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class AmaliaNewsRepository internal constructor(
    private val api: GamesDestinationBffApi.News,
    private val newsItemConverter: NewsItemsConverter
) {

    /**
     * Because of with, value and e below are read from the API result.
     */
    public suspend fun getNewsItems(): AmaliaResult<NewsItems> = with(api.getNews()) {
        when (this) {
            is AmaliaResult.Success -> try {
                AmaliaResult.Success(newsItemConverter.from(value))
            } catch (e: Exception) {
                AmaliaResult.Failure(e)
            }
            is AmaliaResult.Failure -> AmaliaResult.Failure(e)
        }
    }
}
