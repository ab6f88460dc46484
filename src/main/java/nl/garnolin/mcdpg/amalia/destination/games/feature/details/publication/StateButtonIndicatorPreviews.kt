/*
 * Stores a composable lambda rendering StateButtonIndicator for the idle player state, passing a
 * bare TextStyle() whose attributes are all left unspecified.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem

internal val stateButtonIndicatorIdlePreview: @Composable () -> Unit = {
    StateButtonIndicator(
        GamePublicationItem.PlayerState.Stateful.Idle,
        TextStyle(),
    )
}
