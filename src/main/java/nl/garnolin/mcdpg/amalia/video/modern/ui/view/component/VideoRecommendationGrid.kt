package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.model.ProductionInfo

/**
 * Grid of production video recommendations.
 *
 * @property productions The produtions to display
 * @property modifier Optional modifier
 * @property columnCount The amount of columns to display in each row.
 * @property rowCount The maximum amount of rows to display.
 */
@Composable
fun VideoRecommendationGrid(
    productions: List<ProductionInfo>,
    modifier: Modifier = Modifier,
    columnCount: Int = 2,
    rowCount: Int = 2
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // columnCount must be positive and rowCount not negative, or chunked and take throw. Items
        // past columnCount * rowCount are dropped, e.g. 5 productions in a 2x2 grid show 4.
        for (row in productions.chunked(columnCount).take(rowCount)) {
            // Rows share the Column height equally, so the grid needs a bounded height.
            Row(
                Modifier.fillMaxWidth().weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                for (item in row) {
                    // Items split the row width equally, so a short last row gets wider items.
                    VideoRecommendation(item, {}, modifier = Modifier.weight(1F))
                }
            }
        }
    }
}

@PreviewPlayDpg
@Composable
fun PreviewVideoRecommendationGrid(title: String = "Title") {
    Box(
        Modifier
            .aspectRatio(16 / 9f)
            .fillMaxWidth()
    ) {
        VideoRecommendationGrid(List(4) { ProductionInfo(title = title) }, Modifier.padding(10.dp))
    }
}
