package banner.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.advertising.banner.privivan.model.NativeAdModel

/**
 * Represents a view model for a default native ad.
 *
 * @param nativeAdModel The model for the default native ad.
 */
class DefaultViewModel(
    private val nativeAdModel: NativeAdModel.Default
) : NativeAdViewModel() {

    /**
     * Nothing is emitted, so the given modifier has no effect and no space is taken.
     */
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // A default native ad composes no content
    }

}
