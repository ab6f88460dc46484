/*
 * Fills its space with a linear gradient whose color stops come from i() and whose end points come
 * from j() and k(). The canvas draw block is empty, so the gradient is painted only through the
 * background modifier.
 */
package banner.viewmodel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.privivan.model.NativeAdModel

class LinearGradientViewModel(private val nativeAdModel: NativeAdModel.LinearGradient) :
    NativeAdViewModel() {
  @Composable
  override fun ComposedView(modifier: Modifier) {
    val density = LocalDensity.current
    // Model offsets are in dp and gradient offsets are in pixels, so each point is converted with
    // the current density; a missing start falls back to the top-left corner.
    val start: Offset =
        nativeAdModel.j()?.let {
          with(density) { Offset(x = it.a().dp.toPx(), y = it.b().dp.toPx()) }
        } ?: Offset.Zero
    // Offset.Infinite makes Brush.linearGradient end at the bottom-right corner of the area it
    // paints.
    val end: Offset =
        nativeAdModel.k()?.let {
          with(density) { Offset(x = it.a().dp.toPx(), y = it.b().dp.toPx()) }
        } ?: Offset.Infinite
    Canvas(
        modifier.background(
                brush =
                    Brush.linearGradient(
                        *nativeAdModel.i().map { it.b() to buildColor(it.a()) }.toTypedArray(),
                        start = start,
                        end = end,
                    )
            )
            .fillMaxSize()) {}
  }
}
