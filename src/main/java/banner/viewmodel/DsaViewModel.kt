package banner.viewmodel

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import be.pellatix.advertising.banner.privivan.model.DSAConfig
import be.pellatix.advertising.banner.privivan.model.NativeAdModel
import kotlinx.coroutines.launch

/**
 * A class representing a view model for the DSA information in a native ad.
 *
 * @param nativeAdModel The model for the native ad.
 * @param clickHandler A suspending function to handle click actions on the DSA information.
 * @param privacyLink The privacy information link for the DSA information, can be null.
 * @param dsa The configuration for the DSA information, can be null.
 * @param content The content of the DSA.
 */
class DsaViewModel(
    private val nativeAdModel: NativeAdModel.DSA,
    private val clickHandler: suspend (Int?) -> Unit,
    private val privacyLink: String?,
    private val dsa: DSAConfig?,
    private val content: () -> NativeAdViewModel,
) : NativeAdViewModel() {

    /**
     * Displays a view model for the DSA information in native ad.
     *
     * @param modifier The modifier for the composable.
     */
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Check if the DSA configuration and privacy information are provided
        if (dsa != null && !privacyLink.isNullOrBlank()) {
            // Create the clickable modifier for the DSA information
            val coroutineScope = rememberCoroutineScope()
            // The caller's modifier comes first and the click handling is appended after it, so
            // the whole area composed by content() responds to taps.
            val clickableModifier = modifier.then(
                Modifier.clickable {
                    // The clickable callback cannot suspend, so the handler runs in a scope tied
                    // to this composition; leaving composition cancels a handler still running.
                    coroutineScope.launch {
                        // The DSA tap passes no index, unlike callers that pass an Int.
                        clickHandler(null)
                    }
                }
            )
            // Call the content with the modified modifier
            content().ComposedView(clickableModifier)
        }
    }

}
