/*
 * Places every measured child at the parent's top-left origin in list order, so later children
 * draw over earlier ones.
 */
package unnamed

import androidx.compose.ui.layout.Placeable

internal class CustomBoxPlacementBlock(
    private val placeables: List<Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        placeables.forEach { placeable ->
            with(scope) { placeable.place(0, 0) }
        }
    }
}
