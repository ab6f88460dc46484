/*
 * Lays out child view models in a horizontal row with a rounded border, clipped background,
 * padding and an optional fixed width and height from the row model. Children arrive from the
 * content lambda as pairs of view model and model. Spaces share leftover width. Other children
 * take the vertical alignment from i() and an optional weight from f().
 */
package banner.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.privivan.model.NativeAdModel
import be.pellatix.advertising.banner.privivan.model.VerticalAlignment

/** Represents a [NativeAdModel.Row]. */
data class RowViewModel(
    private val nativeAdModel: NativeAdModel.Row,
    private val content: () -> List<Pair<NativeAdViewModel, NativeAdModel>>,
) : NativeAdViewModel() {

  @Composable
  override fun ComposedView(modifier: Modifier) {
    // RoundedCornerShape with a Float takes pixels, so d() is cut to whole dp and then converted;
    // for example 4.7 becomes 4 dp, which is 12 px at density 3.
    val cornerRadius = with(LocalDensity.current) { nativeAdModel.d().toInt().dp.toPx() }
    val alignment =
        when (nativeAdModel.i()) {
          VerticalAlignment.top -> Alignment.Top
          VerticalAlignment.center -> Alignment.CenterVertically
          VerticalAlignment.bottom -> Alignment.Bottom
        }
    // Border and clip share this shape, so the background corners follow the border.
    val shape = RoundedCornerShape(cornerRadius)

    // Order matters: clip comes before background so the fill is rounded, and padding comes before
    // width and height so a fixed size applies to the content and the padding adds to it.
    Row(
        modifier
            .border(
                width = nativeAdModel.c().dp,
                color = buildColor(nativeAdModel.b()),
                shape = shape,
            )
            .clip(shape)
            .background(buildColor(nativeAdModel.j()))
            .padding(
                start = nativeAdModel.e().b().dp,
                top = nativeAdModel.e().d().dp,
                end = nativeAdModel.e().c().dp,
                bottom = nativeAdModel.e().a().dp,
            )
            .then(nativeAdModel.m()?.let { Modifier.width(it.dp) } ?: Modifier.fillMaxWidth())
            .then(nativeAdModel.k()?.let { Modifier.height(it.dp) } ?: Modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
      content().forEach { (viewModel, model) ->
        when (viewModel) {
          is SpaceViewModel -> {
            // Spaces ignore their model's f() and each gets weight 1, so two spaces with no other
            // weighted children split the remaining width in half.
            viewModel.ComposedView(Modifier.weight(1f))
          }
          else -> {
            // The Row keeps verticalAlignment Top, and each child sets its own align, which
            // overrides the Row's alignment. Without f() the child keeps its own width instead of
            // sharing space.
            viewModel.ComposedView(
                Modifier.align(alignment)
                    .then(model.f()?.let { Modifier.weight(it.toFloat()) } ?: Modifier))
          }
        }
      }
    }
  }
}
