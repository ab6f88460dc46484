/*
 * Shows a hero item that stacks a cropped remote background image, a dark vertical gradient and
 * the series content, with the content alone setting the item's height. The custom layout measures
 * the last child first using the incoming constraints. It then measures the image and gradient
 * capped at that height and places all three at the origin, in order, so the content draws on top.
 * Actions from the content go straight to onAction.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import image.RemoteImage
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHeroSeries
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot

@Suppress("LongMethod")
@Composable
fun PodcastHeroItem(
    series: PodcastHeroSeries,
    onAction: (PodcastHomeAction) -> Unit
) {
    Layout(
        content = {
            RemoteImage(
                model = series.backgroundImageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            val backgroundColor = Color.Black
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                backgroundColor.copy(alpha = 0f),
                                backgroundColor
                            )
                        )
                    )
            )
            PodcastHeroItemData(
                series = series,
                onAction = onAction
            )
        },
        modifier = Modifier.fillMaxWidth()
    ) { measurables, constraints ->
        // The last child determines the height; the background children are measured to fit it.
        val backgroundMeasurables = measurables.toMutableList()
        // This relies on PodcastHeroItemData being the last child; if the children were reordered,
        // the gradient would become the height driver.
        val heightDriverPlaceable = backgroundMeasurables.removeLast().measure(constraints)
        val height = heightDriverPlaceable.height
        // Only maxHeight is capped, so the fillMaxSize backgrounds stretch to the content height.
        // For example, 320px-tall content gives a 320px cropped image.
        val backgroundConstraints = constraints.copy(maxHeight = height)
        val backgroundPlaceables = backgroundMeasurables.map { it.measure(backgroundConstraints) }

        // The width is the full max width, which matches the fillMaxWidth modifier on the layout.
        layout(constraints.maxWidth, height) {
            // The placement order is also the drawing order, so the backgrounds go first and the
            // content last, keeping the text above the image.
            backgroundPlaceables.forEach { it.place(0, 0) }
            heightDriverPlaceable.place(0, 0)
        }
    }
}

@PreviewLightDark
@Preview(device = Devices.FOLDABLE, showBackground = true)
@Composable
fun PreviewPodcastHeroItem() {
    PreviewRoot {
        PodcastHeroItem(
            series = previewPodcastSeriesData(),
            onAction = {}
        )
    }
}
