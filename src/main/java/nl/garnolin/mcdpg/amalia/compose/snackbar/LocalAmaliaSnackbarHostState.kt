/*
 * Exposes a SnackbarHostState to the composition, with a default instance where none is provided.
 */
package nl.garnolin.mcdpg.amalia.compose.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.compositionLocalOf

internal val LocalAmaliaSnackbarHostState = compositionLocalOf { SnackbarHostState() }
