/*
 * Wraps PreviewPlayButtonCompleted in a stored, argument-free composable lambda.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable

internal val `previewPlayButtonCompletedLambda-1` = @Composable {
    PreviewPlayButtonCompleted()
}
