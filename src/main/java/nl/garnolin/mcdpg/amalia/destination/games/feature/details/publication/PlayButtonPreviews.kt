/*
 * Stores three composable lambdas, each rendering PlayButton for one player state: started without
 * progress, completed without result, and idle. Each one reads the primary and secondary
 * call-to-action theme entries from LocalThemeData.current and passes a no-op click handler, so
 * the button draws but does nothing when tapped.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Because the lambda is composable, LocalThemeData is read when it is composed, not when this
 * value is created, so it picks up whichever theme is provided above the call site.
 */
internal val playButtonStartedPreview: @Composable () -> Unit = {
    PlayButton(
        playerState = GamePublicationItem.PlayerState.Stateful.Started.WithoutProgress,
        primaryThemeData = LocalThemeData.current.cta.primary,
        secondaryThemeData = LocalThemeData.current.cta.secondary,
        onClick = {},
    )
}

internal val playButtonCompletedPreview: @Composable () -> Unit = {
    PlayButton(
        playerState = GamePublicationItem.PlayerState.Stateful.Completed.WithoutResult,
        primaryThemeData = LocalThemeData.current.cta.primary,
        secondaryThemeData = LocalThemeData.current.cta.secondary,
        onClick = {},
    )
}

internal val playButtonIdlePreview: @Composable () -> Unit = {
    PlayButton(
        playerState = GamePublicationItem.PlayerState.Stateful.Idle,
        primaryThemeData = LocalThemeData.current.cta.primary,
        secondaryThemeData = LocalThemeData.current.cta.secondary,
        onClick = {},
    )
}
