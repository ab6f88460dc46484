/*
 * One field's validation rule, keyed by its id; a null required or regex flag turns that check
 * off.
 */
package app.leadform

internal data class FieldValidation(
        val fieldName: String,
        val type: FieldType,
        val id: String,
        val regex: String? = null,
        val required: Boolean? = null,
        val messageRequired: String? = null,
        val messageValidation: String? = null
)
