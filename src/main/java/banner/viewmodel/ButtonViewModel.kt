package banner.viewmodel

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.privivan.model.NativeAdModel
import kotlinx.coroutines.launch
import androidx.compose.ui.platform.testTag

/**
 * Displays a native ad in a button and allows selecting this ad
 *
 * @param [nativeAdModel] the model containing the configuration for the button. This defines how the button appears and
 * behaves.
 * @param [text] The string shown in the text of this button
 * @param [clickHandler] The handler of a click event in this ad.
 * @param [indexInCarousel] The index of this ad in a carousel, or null if this ad is not in a carousel.
 **/
data class ButtonViewModel(
    val nativeAdModel: NativeAdModel.AbstractButton,
    val text: String,
    val clickHandler: suspend (int: Int?) -> Unit,
    val indexInCarousel: Int? = null,
    val testTag: String = "",
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // This is truncated to whole dp and converted to pixels, as RoundedCornerShape(Float)
        // expects.
        val radius = LocalDensity.current.run { nativeAdModel.d().toInt().dp.toPx() }
        // The click handler is suspending, so it is launched in this scope. The scope is cancelled
        // when the button leaves composition.
        val coroutineScope = rememberCoroutineScope()

        MaterialTheme {
            Button(
                onClick = {
                    coroutineScope.launch {
                        // Passes null when the button is not in a carousel.
                        clickHandler(indexInCarousel)
                    }
                },
                modifier = modifier
                    .padding(
                        start = nativeAdModel.e().b().dp,
                        top = nativeAdModel.e().d().dp,
                        end = nativeAdModel.e().c().dp,
                        bottom = nativeAdModel.e().a().dp
                    ).then(
                        nativeAdModel.j()?.b()?.let { Modifier.width(it.dp) } ?: Modifier
                    )
                    .then(
                        nativeAdModel.j()?.a()?.let { Modifier.height(it.dp) } ?: Modifier
                    ).testTag(testTag),
                shape = RoundedCornerShape(radius),
                colors = ButtonDefaults.buttonColors(containerColor = nativeAdModel.h().buildColor()),
                border = BorderStroke(
                    width = nativeAdModel.c().dp,
                    color = nativeAdModel.b().buildColor()
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                // The text is centred. Because contentPadding is zero, the only spacing is
                // whatever the text model gives it.
                TextViewModel(
                    nativeAdModel = nativeAdModel.i(),
                    text = text,
                    alignment = TextAlign.Center
                ).ComposedView(Modifier)
            }
        }
    }
}
