/*
 * Two fixed tile sizes, each pairing an image height with the tile's total height.
 */
package article.games

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class TileStyle(
    val imageHeight: Dp,
    val height: Dp,
) {
    TILE(
        imageHeight = 55.dp,
        height = 165.dp,
    ),
    HERO(
        imageHeight = 105.dp,
        height = 270.dp,
    ),
}
