package be.pellatix.advertising.banner.privivan.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One element of a native ad template, as the ad init config describes it. A type that has no
 * serializer of its own decodes as [Default].
 */
sealed class NativeAdModel {

    @Serializable
    @SerialName("default")
    class Default : NativeAdModel()

    @Serializable
    @SerialName("leadformCheckbox")
    data class LeadformCheckbox(
        val name: String,
        val validation: CheckboxValidation? = null,
    ) : NativeAdModel() {
        @Serializable
        data class CheckboxValidation(
            val id: String,
            val required: Boolean? = null,
            val messageIfMandatory: String? = null,
        )
    }

    @Serializable
    @SerialName("leadformInput")
    data class LeadformInput(
        val name: String,
        val validation: InputValidation? = null,
    ) : NativeAdModel() {
        @Serializable
        data class InputValidation(
            val id: String,
            val required: Boolean? = null,
            val messageIfMandatory: String? = null,
            val regex: String? = null,
            val messageIfNotValid: String? = null,
        )
    }

    @Serializable
    @SerialName("leadformSubmit")
    data class LeadformSubmit(
        val validation: SubmitValidation? = null,
    ) : NativeAdModel() {
        @Serializable
        data class SubmitValidation(
            val id: String,
            val errorMessageTemplate: String? = null,
        )
    }
}
