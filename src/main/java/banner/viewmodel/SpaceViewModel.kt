/*
 * Renders an empty Spacer sized only by the modifier its parent passes. Inside RowViewModel that
 * modifier is weight 1, so the space takes a share of the leftover width.
 */
package banner.viewmodel

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.advertising.banner.privivan.model.NativeAdModel

class SpaceViewModel(private val nativeAdModel: NativeAdModel.Space) : NativeAdViewModel() {
  @Composable
  override fun ComposedView(modifier: Modifier) {
    Spacer(modifier)
  }
}
