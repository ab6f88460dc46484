/*
 * Two-way orientation; anything not landscape maps to Portrait.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

internal enum class AmaliaDeviceOrientation {
    Landscape,
    Portrait,
}
