/*
 * Shows one lead-form checkbox whose checked value lives in the shared LeadformState under
 * fieldName and is written back there on every toggle. Its color switches to the configured error
 * color while the validator holds a non-empty message for the checkbox's validation field.
 */
package banner.viewmodel

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.privivan.model.Color
import be.pellatix.advertising.banner.privivan.model.NativeAdModel
import app.leadform.LeadformValidator
import leadform.LeadformState

class LeadformCheckboxViewModel(
        private val leadformCheckbox: NativeAdModel.LeadformCheckbox,
        private val leadformState: LeadformState,
        private val fieldValidator: LeadformValidator,
        private var checked: Boolean,
        private val fieldName: String,
        private val testTag: String
) : NativeAdViewModel() {

        /**
         * Checked and unchecked states share one color, so only the check mark distinguishes them.
         */
        @Composable
        private fun checkBoxColors(color: Color): CheckboxColors =
                CheckboxDefaults.colors(
                        checkedColor = buildColor(color),
                        uncheckedColor = buildColor(color)
                )

        @Composable
        override fun ComposedView(modifier: Modifier) {
                // The constructor's checked value only seeds the state for this field; the
                // remembered state is what the checkbox displays.
                val checked = remember { leadformState.getBooleanState(fieldName, this.checked) }
                // The errors map is captured once, while isErrorState is re-evaluated from it on
                // every recomposition.
                val validationErrors = remember { fieldValidator.errors }
                // An error counts only if a validation field is configured and its entry is
                // non-empty: a missing entry or "" both give false.
                val isErrorState = leadformCheckbox.validation?.field?.let { field ->
                        validationErrors[field].let { error ->
                                error?.let { it.length > 0 } ?: false
                        }
                } ?: false

                val borderRadius = with(LocalDensity.current) { leadformCheckbox.cornerRadius.toInt().dp.toPx() }

                // The error color applies only while the field has a validation error
                val color =
                        (if (isErrorState) leadformCheckbox.onError?.color
                        else null)
                                ?:
                                leadformCheckbox.color

                // Toggling does not change a local value; the box updates only through the state
                // written in onCheckedChange.
                Checkbox(
                        modifier = modifier
                                .padding(
                                        start = leadformCheckbox.padding.left.toFloat().dp,
                                        top = leadformCheckbox.padding.top.toFloat().dp,
                                        end = leadformCheckbox.padding.right.toFloat().dp,
                                        bottom = leadformCheckbox.padding.bottom.toFloat().dp
                                )
                                .clip(RoundedCornerShape(borderRadius))
                                .testTag(testTag),
                        checked = checked.value,
                        onCheckedChange = { it -> leadformState.setBooleanValue(fieldName, it) },
                        colors = checkBoxColors(color)
                )
        }

}
