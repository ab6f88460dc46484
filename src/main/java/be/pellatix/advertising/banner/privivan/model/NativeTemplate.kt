package be.pellatix.advertising.banner.privivan.model

import kotlinx.serialization.Serializable

/** A native ad template of the ad init config, by its name. */
@Serializable
data class NativeTemplate(val name: String)
