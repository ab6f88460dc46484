/*
 * Checks that LeadformValidator reports the errors of a required checkbox and a regex-checked
 * input by their validation ids, and passes once both hold.
 */
package app.leadform

import be.pellatix.advertising.banner.privivan.model.NativeAdModel
import leadform.LeadformState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LeadformValidatorTest {
    @Test
    fun requiredCheckboxAndInputRegexAreChecked() {
        val state = LeadformState()
        val validator = LeadformValidator(state).apply {
            addCheckbox(NativeAdModel.LeadformCheckbox("terms", NativeAdModel.LeadformCheckbox.CheckboxValidation("c1", true, "Accept the terms")))
            addInput(
                NativeAdModel.LeadformInput(
                    "email",
                    NativeAdModel.LeadformInput.InputValidation("i1", true, "E-mail needed", "[^@]+@[^@]+", "Not an e-mail"),
                ),
            )
        }
        // nobody has no @, so it fails the pattern.
        state.getStringState("email").value = "nobody"

        assertFalse(validator.validate())
        // The filled input gets its pattern message, not its required message.
        assertEquals(mapOf("c1" to "Accept the terms", "i1" to "Not an e-mail"), validator.errors.toMap())

        state.getBooleanState("terms").value = true
        // setStringValue and the state's value both feed the validator.
        state.setStringValue("email", "a@b.example")
        assertTrue(validator.validate())
    }
}
