package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

import androidx.compose.runtime.compositionLocalOf

/**
 * Without a provided value, readers get zero bottom spacing.
 */
val LocalDestinationSpacing = compositionLocalOf { AmaliaDestinationSpacing() }
