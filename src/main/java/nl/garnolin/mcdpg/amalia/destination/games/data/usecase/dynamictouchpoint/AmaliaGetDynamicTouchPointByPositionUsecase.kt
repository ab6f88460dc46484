/*
 * Resolves the touch point for one position and never fails to the caller. When the lookup finds
 * nothing or the load fails, the problem is reported and the caller gets the empty touch point
 * instead.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaGetDynamicTouchPointByPositionUsecase(
    private val repository: DynamicTouchPointsRepository,
    private val reporting: AmaliaGamesDestinationReporting
) {
    suspend operator fun invoke(position: DynamicTouchPointPosition): DynamicTouchPoint {
        return when (val dynamicTouchPoints = repository.getDynamicTouchPoints()) {
            is AmaliaResult.Success -> {
                // A position missing from the map gives null, which becomes a NotFound report that
                // carries that position, and the caller still receives DynamicTouchPoint.Empty.
                dynamicTouchPoints.value.touchPoints[position]
                    ?: getExceptionTouchPoint(DynamicTouchPointException.NotFound(position))
            }
            is AmaliaResult.Failure ->
                getExceptionTouchPoint(DynamicTouchPointException.LoadFailure(dynamicTouchPoints.e))
        }
    }

    // Reports the problem and falls back to an empty touch point.
    private suspend fun getExceptionTouchPoint(exception: DynamicTouchPointException): DynamicTouchPoint {
        reporting.reportException(exception)
        return DynamicTouchPoint.Empty
    }
}
