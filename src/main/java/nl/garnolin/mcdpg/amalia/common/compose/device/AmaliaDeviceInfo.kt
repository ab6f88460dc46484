/*
 * Immutable snapshot of orientation and tablet flag, shared through composition.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

internal data class AmaliaDeviceInfo(val orientation: AmaliaDeviceOrientation, val isTablet: Boolean)
