/*
 * Kinds of lead-form field the validator checks; SUBMIT rules are checked only by validateSubmit.
 */
package app.leadform

internal enum class FieldType {
    CHECKBOX,
    INPUT,
    SUBMIT
}
