/*
 * Mirrors a spacing provider's value into Compose state, so setting its spacing recomposes
 * callers, and signals entering and leaving the destination.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
internal fun observeSpacingProvider(spacingProvider: MCDPGDestinationSpacingProvider): AmaliaDestinationSpacing {
    val destinationSpacingState = remember(spacingProvider) { mutableStateOf(spacingProvider.spacing) }
    // Keyed on the provider, so swapping providers disposes the old effect, calling its
    // onExitDestination, and installs the listener on the new one.
    DisposableEffect(spacingProvider) {
        spacingProvider.updateListener = { spacing ->
            destinationSpacingState.value = spacing
        }

        spacingProvider.onEnterDestination()

        onDispose {
            spacingProvider.onExitDestination()
        }
    }
    return destinationSpacingState.value
}
