/*
 * Three composable lambdas render GamePublicationSpotlight with fixed sample data and a no-op
 * onClick. Each passes highlighted = true to the spotlight as its own argument while the
 * publication inside carries highlighted = false, so the two flags disagree in every sample. Only
 * playerState varies: idle, completed with result text, then started with progress text. Unlike
 * the list item samples, image and overlayImage point to the same icon here.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

/**
 * Idle state; any highlighting comes from the spotlight's own parameter, not the item's flag.
 */
internal val spotlightLambda1 = @Composable {
    GamePublicationSpotlight(
        publication = GamePublicationItem(
            id = "1337",
            title = "Chess.",
            image = Image(
                url = "icon.png",
                altText = "icon",
            ),
            overlayImage = Image(
                url = "icon.png",
                altText = "icon",
            ),
            description = "Het schaakspel van vandaag is al gespeeld",
            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
            highlighted = false,
        ),
        highlighted = true,
        onClick = {},
    )
}

/**
 * Completed.Result case, with the result text passed through unchanged.
 */
internal val spotlightLambda2 = @Composable {
    GamePublicationSpotlight(
        publication = GamePublicationItem(
            id = "1337",
            title = "Chess.",
            image = Image(
                url = "icon.png",
                altText = "icon",
            ),
            overlayImage = Image(
                url = "icon.png",
                altText = "icon",
            ),
            description = "Het schaakspel van vandaag is al gespeeld",
            playerState = GamePublicationItem.PlayerState.Stateful.Completed.Result("Je hebt gewonnen!"),
            highlighted = false,
        ),
        highlighted = true,
        onClick = {},
    )
}

/**
 * Started.Progress case, the only spotlight sample with an in-progress state.
 */
internal val spotlightLambda3 = @Composable {
    GamePublicationSpotlight(
        publication = GamePublicationItem(
            id = "1337",
            title = "Chess.",
            image = Image(
                url = "icon.png",
                altText = "icon",
            ),
            overlayImage = Image(
                url = "icon.png",
                altText = "icon",
            ),
            description = "Het schaakspel van vandaag is al gespeeld",
            playerState = GamePublicationItem.PlayerState.Stateful.Started.Progress("Huidig: 23 punten"),
            highlighted = false,
        ),
        highlighted = true,
        onClick = {},
    )
}
