/*
 * Renders a box-style native ad in Compose as a bordered, rounded, colored container holding child
 * ad views that the content lambda supplies. The model's accessors set corner radius, border,
 * background, padding and an optional fixed width and height, and each child composes its own view
 * inside the box.
 */
package banner.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.privivan.model.NativeAdModel
import unnamed.CustomBox

/**
 * Displays a native ad in a box
 *
 * @param [nativeAdModel] the model containing the configuration for the ad. This defines how the ad appears and
 * behaves.
 * @param [content] The other ads that are supposed to be shown in the box.
 * */
internal data class BoxViewModel(
    private val nativeAdModel: NativeAdModel.Box,
    val content: () -> List<Pair<NativeAdViewModel, NativeAdModel>>
) :
    NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // The radius is truncated to whole dp, then converted to pixels with the current density,
        // so 8.7 becomes 8 dp, which is 16 px at density 2.
        val radius = LocalDensity.current.run { nativeAdModel.d().toInt().dp.toPx() }
        val shape = RoundedCornerShape(radius)
        val newModifier = modifier
            .border(
                nativeAdModel.c().dp,
                nativeAdModel.b().buildColor(),
                shape
            )
            .clip(shape)
            .background(nativeAdModel.i().buildColor())
            .padding(
                start = nativeAdModel.e().b().dp,
                top = nativeAdModel.e().d().dp,
                end = nativeAdModel.e().c().dp,
                bottom = nativeAdModel.e().a().dp
            ).let { baseModifier ->
                val widthModifier =
                    nativeAdModel.l()?.let { Modifier.width(it.toInt().dp) } ?: Modifier.fillMaxWidth()
                // With no height value, no height constraint is added, while a missing width
                // instead fills the parent's width.
                val heightModifier = nativeAdModel.j()?.let { Modifier.height(it.toInt().dp) } ?: Modifier
                baseModifier.then(widthModifier).then(heightModifier)
            }

        CustomBox(modifier = newModifier) {
            // content is called again on each recomposition, and only the first element of each
            // pair is drawn, with an empty Modifier.
            content().forEach { content ->
                content.first.ComposedView(Modifier)
            }
        }
    }
}
