/*
 * Draws a game image with a small state badge centred on top of it. Started players get a
 * paused-circle badge, completed players get a check-circle badge, and idle or stateless players
 * get no badge. `StateIcon` stacks the two layers in a Box, and `StateImage` picks the drawable.
 * The previews pass an image with a null source, so only the badge carries visible content.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.Image as FoundationImage
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.R
import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot

@Composable
internal fun PreviewStateIconCompleted() {
    PreviewRoot {
        StateIcon(Image(src = null), PlayerState.Stateful.Completed.WithoutResult, 24.dp)
    }
}

@Composable
internal fun PreviewStateIconStarted() {
    PreviewRoot {
        StateIcon(Image(src = null), PlayerState.Stateful.Started.WithoutProgress, 24.dp)
    }
}

@Composable
internal fun StateIcon(
    icon: Image,
    playerState: PlayerState,
    stateImageSize: Dp,
    modifier: Modifier = Modifier
) {
    // Box draws its children in order, so the badge, added second, paints over the game image, and
    // both are centred.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        GameImage(icon)
        // The requested size applies only to the badge; the game image keeps its own sizing.
        StateImage(playerState, Modifier.size(stateImageSize))
    }
}

@Composable
private fun StateImage(playerState: PlayerState, modifier: Modifier) {
    // Both badges use a null content description, so accessibility services treat them as
    // decorative.
    when (playerState) {
        is PlayerState.Stateful.Started -> FoundationImage(
            painter = painterResource(R.drawable.mcdpg_paused_circle_icon),
            contentDescription = null,
            modifier = modifier
        )
        is PlayerState.Stateful.Completed -> FoundationImage(
            painter = painterResource(R.drawable.mcdpg_check_circle_icon),
            contentDescription = null,
            modifier = modifier
        )
        // No badge is drawn, leaving only the game image visible.
        PlayerState.Stateful.Idle, PlayerState.Stateless -> {
            // do nothing
        }
    }
}
