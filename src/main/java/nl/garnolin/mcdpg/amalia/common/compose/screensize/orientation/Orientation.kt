/*
 * The two orientations that the screen-size logic tells apart.
 */
package nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation

internal enum class Orientation {
    Portrait,
    Landscape,
}
