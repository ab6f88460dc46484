/*
 * Holds the single dynamic touch point that its view shows.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint

internal data class DynamicTouchPointViewState(
    val touchPoint: DynamicTouchPoint,
)
