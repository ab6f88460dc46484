/*
 * Lays out child ad views top to bottom inside a box that has a border, clipped rounded corners, a
 * background, padding and an optional fixed height and width. The children come from `content`
 * each time the column composes. Space children always take weight 1; other children use the
 * weight from their own model, if it has one.
 */
package banner.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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

internal class ColumnViewModel constructor(
    private val nativeAdModel: NativeAdModel.Column,
    private val content: () -> List<Pair<NativeAdViewModel, NativeAdModel>>,
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // The value is in pixels despite its name; the radius is truncated to Int before
        // conversion.
        val cornerRadiusDp = LocalDensity.current.run { nativeAdModel.cornerRadius.toInt().dp.toPx() }

        // The order matters: the background is clipped to the rounded shape, and the height and
        // width come after the padding. So a height of 100 with top and bottom padding of 8 gives
        // 116 dp overall.
        val contentModifier =
            modifier
                .border(
                    width = nativeAdModel.borderWidth.dp,
                    color = buildColor(nativeAdModel.borderColor),
                    shape = RoundedCornerShape(cornerRadiusDp),
                )
                .clip(
                    shape = RoundedCornerShape(cornerRadiusDp),
                )
                .background(
                    color = buildColor(nativeAdModel.backgroundColor),
                )
                .padding(
                    start = nativeAdModel.padding.start.toFloat().dp,
                    top = nativeAdModel.padding.top.toFloat().dp,
                    end = nativeAdModel.padding.end.toFloat().dp,
                    bottom = nativeAdModel.padding.bottom.toFloat().dp,
                )
            .then(
                nativeAdModel.height?.let { Modifier.height(it.toInt().dp) } ?: Modifier,
            ).then(
                nativeAdModel.width?.let { Modifier.width(it.toInt().dp) } ?: Modifier,
            )

        Column(
            modifier = contentModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The destructured `nativeAdModel` here is the child's own model and hides the class
            // field.
            content.invoke().forEach { (viewModel, nativeAdModel) ->
                when (viewModel) {
                    is SpaceViewModel -> viewModel.ComposedView(Modifier.weight(1f))
                    else -> viewModel.ComposedView(
                        nativeAdModel.weight?.let {
                            Modifier.weight(it.toFloat())
                        } ?: Modifier,
                    )
                }
            }
        }
    }

    /**
     * Equality holds only when the model is equal and the same `content` function object is used.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColumnViewModel) return false

        if (nativeAdModel != other.nativeAdModel) return false
        if (content != other.content) return false

        return true
    }

    /**
     * Hashes the same two fields that `equals` compares.
     */
    override fun hashCode(): Int {
        var result = nativeAdModel.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "ColumnViewModel(" +
                "nativeAdModel=$nativeAdModel, " +
                "content=$content" +
                ")"
    }
}
