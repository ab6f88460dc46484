package banner.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import be.pellatix.advertising.banner.privivan.model.NativeAdModel
import app.leadform.FontHelper
import app.leadform.LeadformValidator
import app.leadform.formatLabel

/**
 * Leadform Validator label. Error will be shown from the [fieldValidator], the field key of the [nativeAdModel]
 * is used to look for errors. The [alignment] can optionally be given to control the alignment of the
 * label.
 */
data class ValidationLabelViewModel(
    private val nativeAdModel: NativeAdModel.ValidationLabel,
    val fieldValidator: LeadformValidator,
    private val alignment: TextAlign = TextAlign.Start,
    private val fontHelper: FontHelper = FontHelper,
): NativeAdViewModel() {
    /**
     * Reuses TextViewModel so validation messages get the same styling and shrinking as other
     * labels.
     */
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Subscribe to errors, and only take the error message of this field
        val errors = remember { fieldValidator.errors }
        // When this field has no entry, nothing is composed and the label takes no space.
        val errorMsg: String? = errors[nativeAdModel.fieldKey]
        // Only shown when there is an error message
        errorMsg?.let { msg ->
            TextViewModel(
                nativeAdModel,
                nativeAdModel.formatLabel(msg),
                alignment,
                fontHelper,
            ).ComposedView(modifier)
        }
    }
}
