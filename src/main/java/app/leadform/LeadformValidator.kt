/*
 * Collects validation rules from lead-form models and checks them against the current values in
 * LeadformState. Failures go into an observable errors map keyed by validation id. Fields are
 * registered with addCheckbox, addInput and addSubmit, and the checks only cover rules registered
 * before they run. A model without validation is skipped, and a repeated id replaces the earlier
 * rule. validate clears errors before checking checkboxes and inputs, but validateSubmit does not
 * clear them, so its result also counts errors that validate left behind.
 */
package app.leadform

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import be.pellatix.advertising.banner.privivan.model.NativeAdModel
import leadform.LeadformState

class LeadformValidator(private val leadformState: LeadformState) {

    /**
     * Insertion-ordered, so checks and the first-submit lookup follow registration order.
     */
    private val validations: MutableMap<String, FieldValidation> = mutableMapOf()

    /**
     * Snapshot state lets Compose recompose when messages change; a key holding an empty message
     * still counts as an error.
     */
    val errors: SnapshotStateMap<String, String> = mutableStateMapOf()

    fun clearErrors() {
        errors.clear()
    }

    fun addCheckbox(model: NativeAdModel.LeadformCheckbox) {
        model.validation?.let { checkboxValidation ->
            validations[checkboxValidation.id] = FieldValidation(
                model.name,
                FieldType.CHECKBOX,
                checkboxValidation.id,
                required = checkboxValidation.required,
                messageRequired = checkboxValidation.messageIfMandatory
            )
        }
    }

    fun addInput(model: NativeAdModel.LeadformInput) {
        model.validation?.let { inputValidation ->
            validations[inputValidation.id] = FieldValidation(
                model.name,
                FieldType.INPUT,
                inputValidation.id,
                required = inputValidation.required,
                messageRequired = inputValidation.messageIfMandatory,
                regex = inputValidation.regex,
                messageValidation = inputValidation.messageIfNotValid
            )
        }
    }

    fun addSubmit(model: NativeAdModel.LeadformSubmit) {
        model.validation?.let { submitValidation ->
            validations[submitValidation.id] = FieldValidation(
                "NONE",
                FieldType.SUBMIT,
                submitValidation.id,
                required = true,
                messageValidation = submitValidation.errorMessageTemplate
            )
        }
    }

    /** Whether the fields are valid now: validates them (see [validate]). */
    fun isValid(): Boolean = validate()

    fun validate(): Boolean {
        errors.clear()
        validations.forEach { (key, fieldValidation) ->
            when (fieldValidation.type) {
                FieldType.CHECKBOX -> {
                    val currentState = leadformState.getBooleanState(fieldValidation.fieldName).value
                    if (fieldValidation.required == true && !currentState) {
                        // A missing message still records the error as an empty string, so the
                        // field fails anyway.
                        errors[key] = fieldValidation.messageRequired ?: ""
                    }
                }

                FieldType.INPUT -> {
                    val currentInput = leadformState.getStringState(fieldValidation.fieldName).value
                    if (fieldValidation.required == true && currentInput.isBlank()) {
                        errors[key] = fieldValidation.messageRequired ?: ""
                    } else if (fieldValidation.regex?.toRegex()?.matches(currentInput) == false) {
                        errors[key] = fieldValidation.messageValidation ?: ""
                    }
                }

                else -> {
                    // SUBMIT is handled by validateSubmit()
                }
            }
        }
        return errors.isEmpty()
    }

    fun validateSubmit(): Boolean {
        val submitValidations = validations.filter { (_, fieldValidation) -> fieldValidation.type == FieldType.SUBMIT }
        // Only the first registered submit rule gets an error, and only while submittedState is
        // true; with two submit rules and submittedState true, just the earlier one is flagged.
        submitValidations.firstNotNullOfOrNull { (key, fieldValidation) ->
            fieldValidation.takeIf { leadformState.submittedState.value }?.let { Pair(key, fieldValidation) }
        }?.let { (key, validation) ->
            errors[key] = validation.messageValidation ?: ""
        }
        return errors.isEmpty()
    }

}
