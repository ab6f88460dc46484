package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/**
 * The games teasers that the host app can place on its screens, by position.
 */
internal data class DynamicTouchPoints(
    val touchPoints: Map<DynamicTouchPointPosition, DynamicTouchPoint>,
)
