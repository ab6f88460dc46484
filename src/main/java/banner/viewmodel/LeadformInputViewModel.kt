package banner.viewmodel

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.leadform.LeadformValidator
import be.pellatix.advertising.banner.privivan.model.NativeAdModel
import leadform.LeadformState

/**
 * A lead form's text field: its value is the form's field [fieldName]; it shows as in error while the
 * validator holds an error under its validation id [fieldId].
 */
internal class LeadformInputViewModel(
    private val leadformInput: NativeAdModel.LeadformInput,
    private val leadformState: LeadformState,
    private val fieldValidator: LeadformValidator,
    private val fieldName: String,
    private val fieldId: String?,
    private val testTag: String,
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        val value = remember { leadformState.getStringState(fieldName) }
        val error = fieldId?.let { fieldValidator.errors[it] }
        OutlinedTextField(
            value = value.value,
            onValueChange = { leadformState.setStringValue(fieldName, it) },
            modifier = modifier.testTag(testTag),
            label = { Text(fieldName) },
            isError = error != null,
            singleLine = true,
        )
    }
}
