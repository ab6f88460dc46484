/*
 * Three fixed composable lambdas each render GamePublicationListItem with one hard-coded
 * GamePublicationItem and a no-op onClick. Together they cover the idle, started-with-progress and
 * completed-with-result player states, with a short title in the first and a long title in the
 * other two. All three share the same id, image, overlayImage and description, so what differs on
 * screen comes only from title and playerState. Every item passes highlighted = false.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

/**
 * Idle state with the short title and no progress or result text attached.
 */
internal val listItemLambda1 = @Composable {
    GamePublicationListItem(
        publication = GamePublicationItem(
            id = "1337",
            title = "Chess.",
            image = Image(
                url = "icon.png",
                altText = "icon",
            ),
            overlayImage = Image(
                url = "largeIcon.png",
                altText = "largeIcon",
            ),
            description = "Het schaakspel van vandaag is al gespeeld",
            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
            highlighted = false,
        ),
        onClick = {},
    )
}

/**
 * Long title paired with a Started.Progress state whose text is handed over as a plain string.
 */
internal val listItemLambda2 = @Composable {
    GamePublicationListItem(
        publication = GamePublicationItem(
            id = "1337",
            title = "Chess, super long title. Very long.",
            image = Image(
                url = "icon.png",
                altText = "icon",
            ),
            overlayImage = Image(
                url = "largeIcon.png",
                altText = "largeIcon",
            ),
            description = "Het schaakspel van vandaag is al gespeeld",
            playerState = GamePublicationItem.PlayerState.Stateful.Started.Progress("Huidige score: 232"),
            highlighted = false,
        ),
        onClick = {},
    )
}

/**
 * Same long title as listItemLambda2 but with a Completed.Result state, so the two differ only in
 * playerState.
 */
internal val listItemLambda3 = @Composable {
    GamePublicationListItem(
        publication = GamePublicationItem(
            id = "1337",
            title = "Chess, super long title. Very long.",
            image = Image(
                url = "icon.png",
                altText = "icon",
            ),
            overlayImage = Image(
                url = "largeIcon.png",
                altText = "largeIcon",
            ),
            description = "Het schaakspel van vandaag is al gespeeld",
            playerState = GamePublicationItem.PlayerState.Stateful.Completed.Result("Voltooid in 1u30m"),
            highlighted = false,
        ),
        onClick = {},
    )
}
