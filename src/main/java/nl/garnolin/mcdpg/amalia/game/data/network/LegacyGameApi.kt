/*
 * Wraps three calls to the game backend over a shared AmaliaHttpClient: one fetches a game by id,
 * one fetches a genre's game list limited to one entry and keeps its first game, and one posts a
 * game event. Each builds its URL from the client's baseUrl plus the companion's version segment
 * and runs the request through the Ktor client. Each also passes the request builder to
 * AmaliaHttpClientBuilder and decodes the body into a DTO. All three repeat the same catch logic.
 */
package nl.garnolin.mcdpg.amalia.game.data.network

import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameDto
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameEventDto
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameResultDto
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GamesResultDto
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Calls the v1 game endpoints and returns each outcome as an AmaliaResult. Failures inside each
 * request block, other than cancellation, become Failure instead of being thrown.
 */
class LegacyGameApi(
    private val amaliaHttpClient: AmaliaHttpClient
) {
    suspend fun getGame(id: String): AmaliaResult<GameDto> {
        return try {
            // For id "42" the URL is baseUrl followed by "/v1/games/42"; the id is inserted as
            // given, without encoding.
            val response = amaliaHttpClient.ktorClient.request(amaliaHttpClient.baseUrl + "/$version/games/$id") {
                method = HttpMethod.Get
                accept(ContentType.Application.Json)
                AmaliaHttpClientBuilder(this)
            }

            // The response is a GameResultDto wrapper, and only its game field reaches the caller.
            val gameResultDTO = response.body<GameResultDto>()
            AmaliaResult.Success(gameResultDTO.game)
        } catch (exception: Exception) {
            // Cancellation is rethrown so coroutine cancellation keeps propagating instead of
            // being reported as an ordinary Failure.
            if (exception is CancellationException) throw exception
            // Stack traces are printed only when the client's installSettings.debug flag is set;
            // the Failure is returned either way.
            if (amaliaHttpClient.installSettings.debug) {
                exception.printStackTrace()
            }
            // IOException becomes NetworkError, ContentConvertException becomes
            // SerializationError, and any other exception is kept unchanged as the Failure cause.
            AmaliaResult.Failure(
                e = when (exception) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> exception
                }
            )
        }
    }

    suspend fun getLatestGame(genreId: String): AmaliaResult<GameDto> {
        val result: AmaliaResult<GamesResultDto> = try {
            val response = amaliaHttpClient.ktorClient.request(amaliaHttpClient.baseUrl + "/$version/genres/$genreId/games") {
                method = HttpMethod.Get
                accept(ContentType.Application.Json)
                // The limit key is passed with value 1 through urlParameters, so the server is
                // asked for a single game.
                AmaliaHttpClientBuilder(this)
                    .urlParameters { limitKey with 1 }
            }

            // Success here still holds the whole GamesResultDto; picking one game waits until the
            // block below.
            val gamesResultDTO = response.body<GamesResultDto>()
            AmaliaResult.Success(gamesResultDTO)
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            if (amaliaHttpClient.installSettings.debug) {
                exception.printStackTrace()
            }
            AmaliaResult.Failure(
                e = when (exception) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> exception
                }
            )
        }

        // This unwrapping runs outside the try. An empty games list is returned as a Failure
        // holding a NoSuchElementException.
        return when (result) {
            is AmaliaResult.Success -> {
                // Only the first list element is used, so any extra games the server returns are
                // ignored.
                val game = result.value.games.firstOrNull()
                    ?: return AmaliaResult.Failure(e = NoSuchElementException("No games for genre $genreId"))
                AmaliaResult.Success(game)
            }
            is AmaliaResult.Failure -> result
        }
    }

    suspend fun postGameEvent(eventDto : GameEventDto): AmaliaResult<Unit> {
        return try {
            val response = amaliaHttpClient.ktorClient.request(amaliaHttpClient.baseUrl + "/$version/game_events") {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                // The event goes out as a JSON body, and unlike the two GET calls no Accept header
                // is set.
                setBody(eventDto)
                AmaliaHttpClientBuilder(this)
            }

            // The body is read as Unit, so Success carries no data.
            AmaliaResult.Success(response.body<Unit>())
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            if (amaliaHttpClient.installSettings.debug) {
                exception.printStackTrace()
            }
            AmaliaResult.Failure(
                e = when (exception) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> exception
                }
            )
        }
    }

    companion object {
        private const val limitKey = "limit"
        /**
         * Every endpoint path begins with this segment, so changing it moves all three calls
         * together.
         */
        private const val version = "v1"
    }
}
