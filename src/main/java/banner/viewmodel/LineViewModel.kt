/*
 * Draws a line in the color built from h() inside a full-width canvas, inset on each side by the
 * values of e().
 */
package banner.viewmodel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.privivan.model.NativeAdModel

class LineViewModel(private val nativeAdModel: NativeAdModel.Line) : NativeAdViewModel() {

  @Composable
  override fun ComposedView(modifier: Modifier) {
    val color = buildColor(nativeAdModel.h())
    // Padding sits outside the canvas drawing area, so the values of e() inset the line: b() at
    // the start, d() at the top, c() at the end and a() at the bottom, each turned into a Float
    // before becoming dp.
    Canvas(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(
                    start = nativeAdModel.e().b().toFloat().dp,
                    top = nativeAdModel.e().d().toFloat().dp,
                    end = nativeAdModel.e().c().toFloat().dp,
                    bottom = nativeAdModel.e().a().toFloat().dp,
                ),
    ) {
      // Runs from the top-left to the bottom-right corner of the drawing area, so it lies flat
      // when that area has zero height and slants otherwise; strokeWidth is in pixels, not dp.
      drawLine(
          color = color,
          start = Offset(0f, 0f),
          end = Offset(size.width, size.height),
          strokeWidth = 1f,
      )
    }
  }
}
