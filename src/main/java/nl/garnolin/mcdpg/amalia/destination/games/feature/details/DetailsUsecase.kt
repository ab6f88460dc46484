package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushState
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.applyOnSuccess

/**
 * Use case for fetching data to display in the details screen.
 * @param enrichedGameDetailsUsecase Returns the enriched game details.
 * @param pushUsecase Enables/disables push notifications for games and returns the push state.
 * @param detailTrackingReducer Tracks user interaction for game details.
 */
internal class DetailsUsecase(
    private val enrichedGameDetailsUsecase: AmaliaGetEnrichedGameDetailsUsecase,
    private val pushUsecase: AmaliaGamePushUsecase,
    private val detailTrackingReducer: GamesDestinationDetailInteractionTrackingReducer,
) {
    /**
     * Set only once a push state arrives for a push-supported game; games without push support do
     * not set it, so push calls fail until then.
     */
    private var gameUrn: String? = null

    /**
     * Runs the [block] if the [gameUrn] is available and returns a failure otherwise.
     * @return The result of the [block] if the [gameUrn] is available, otherwise a failure.
     */
    private suspend fun runIfUrnAvailable(
        block: suspend (String) -> AmaliaResult<Unit>,
    ): AmaliaResult<Unit> {
        // Reported as a failure result rather than thrown, so callers handle it like any other
        // failed push call.
        val urn = gameUrn ?: return AmaliaResult.Failure(GameDetailsDataNotLoadedException)
        return block(urn)
    }

    /**
     * Returns the details for the game with the specified [gameId].
     * Also returns the push subscription state for the game.
     */
    fun getDetails(gameId: String): Flow<AmaliaResult<DetailsData>> =
        enrichedGameDetailsUsecase.getFlow(gameId)
            .transformLatest { result ->
                val flow = when (result) {
                    is AmaliaResult.Success -> {
                        val details = result.value
                        if (details.isPushNotificationSupported) {
                            // The urn is recorded inside the map, so push calls only work after
                            // the first push state has been emitted.
                            pushUsecase.getPushStateFlow(details.gameUrn).map { state ->
                                gameUrn = details.gameUrn
                                AmaliaResult.Success(DetailsData(details, state))
                            }
                        } else {
                            // No push state is queried for unsupported games; the state is
                            // reported as Disabled instead.
                            flowOf(AmaliaResult.Success(DetailsData(details, AmaliaGamePushState.Disabled)))
                        }
                    }

                    is AmaliaResult.Failure -> flowOf(result)
                }
                // Because of transformLatest, a newer details result cancels collection of the
                // previous game's push state flow.
                emitAll(flow)
            }

    /**
     * Enables push notifications for the game.
     */
    suspend fun subscribePush() = runIfUrnAvailable { urn ->
        pushUsecase.subscribe(urn).applyOnSuccess {
            // Tracked only when the subscribe call succeeded.
            detailTrackingReducer.trackPushSubscriptionChange(urn, true)
        }
    }

    /**
     * Disables push notifications for the game.
     */
    suspend fun unsubscribePush() = runIfUrnAvailable { urn ->
        pushUsecase.unsubscribe(urn).applyOnSuccess {
            detailTrackingReducer.trackPushSubscriptionChange(urn, false)
        }
    }

    /**
     * Failure returned when trying to perform an operation on data that is not loaded yet.
     */
    object GameDetailsDataNotLoadedException : IllegalStateException("Game data is not loaded yet.")
}
